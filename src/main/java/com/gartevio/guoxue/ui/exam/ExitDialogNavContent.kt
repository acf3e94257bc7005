/*
 * Renders the confirming exit button, which hides the dialog by clearing the shared flag and then
 * pops the navigation stack.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
private fun ExitDialogNavContent(nav: NavActions, showExitConfirm: MutableState<Boolean>) {
    // Keyed on nav, so a new NavActions instance rebuilds the click lambda.
    TextButton(onClick = remember(nav) { { showExitConfirm.value = false; nav.pop() } }) {
        Text("退出")
    }
}
