/*
 * Renders the cancel button of an exit confirmation dialog; tapping it only clears the shared
 * visibility flag and does not navigate.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun ExitConfirmDialogContent(showExitConfirm: MutableState<Boolean>) {
    TextButton(onClick = remember { { showExitConfirm.value = false } }) {
        Text("取消")
    }
}
