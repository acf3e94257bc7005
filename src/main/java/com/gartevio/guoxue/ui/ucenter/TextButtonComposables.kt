/*
 * Holds the label text for a cancel button, drawn in the secondary text color.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

object TextButtonComposables {
    /** 取消按钮的文字 */
    @Composable
    fun CancelButtonLabel() { androidx.compose.material3.Text("取消", color = AppColors.TextSecondary) }
}
