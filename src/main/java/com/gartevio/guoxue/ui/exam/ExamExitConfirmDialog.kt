/*
 * Composable function object that draws the exit button, whose click runs a ShopDismissAction over
 * the exit-confirm flag and navigation.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.shop.ShopDismissAction
import com.gartevio.guoxue.ui.nav.NavActions

class ExamExitConfirmDialog(private val showExitConfirm: MutableState<Boolean>, private val nav: NavActions) : @Composable () -> Unit {
    @Composable
    override fun invoke() { val onClick: () -> Unit = remember(nav) { ShopDismissAction(1, showExitConfirm, nav) }
      TextButton(
          onClick = onClick,
          content = ExamSubmitComposables.exitButton
    )
}
}
