/*
 * Row content for a text button that draws the given label in the app's primary color, leaving the
 * row scope unused.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

class ExamTextButtonLabelContent(private val label: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(label, color = AppColors.Primary)
    }
}
