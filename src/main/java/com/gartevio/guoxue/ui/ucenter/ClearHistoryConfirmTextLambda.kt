/*
 * Renders the primary-colored "clear" label, with a RowScope receiver so it fits a button's
 * content slot.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

internal val ClearHistoryConfirmTextLambda: @Composable RowScope.() -> Unit = {
    Text(text = "清空", color = AppColors.Primary)
}
