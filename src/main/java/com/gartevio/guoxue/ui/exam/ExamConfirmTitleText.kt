/*
 * Composable function object that shows a confirmation question built around the given label.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ExamConfirmTitleText(private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("确认$label?")
    }
}
