/*
 * Holds one composable lambda that shows the close label in the theme's primary color inside a
 * row.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

/** 关闭按钮的文字内容。 */
internal object CloseButtonLambdas {

    /**
     * Created once with the object, so every use shares the same lambda instance.
     */
    val closeButton: @Composable RowScope.() -> Unit = {
        Text("关闭", color = AppColors.Primary)
    }
}
