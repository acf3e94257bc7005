/*
 * Composable function object that draws the continue button, whose click runs a
 * ProductStateUpdater over the exit-confirm flag.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ProductStateUpdater

class ExamExitDialogContent(private val showExitConfirm: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() { val onClick: () -> Unit = remember { ProductStateUpdater(7, showExitConfirm) }
      TextButton(
          onClick = onClick,
          content = ExamSubmitComposables.continueButton
    )
}
}
