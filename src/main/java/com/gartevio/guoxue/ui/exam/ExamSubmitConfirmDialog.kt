/*
 * Composable function object that draws the recheck button, whose click runs an AuthStateAction
 * over the submit-confirm flag.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.auth.AuthStateAction

class ExamSubmitConfirmDialog(private val showSubmitConfirm: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() { val onClick: () -> Unit = remember { AuthStateAction(2, showSubmitConfirm) }
      TextButton(
          onClick = onClick,
          content = ExamSubmitComposables.recheckButton
    )
}
}
