/*
 * Holds a reusable row-scoped composable slot that renders the close label in the primary color,
 * suitable as button content.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

object PaipanLambdas {
    val closeButtonContent: @Composable (RowScope.() -> Unit) = {
        Text("关闭", color = AppColors.Primary)
    }

}
