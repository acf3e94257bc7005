/*
 * Holds two RowScope content lambdas that can fill button content slots, showing the exit-course
 * and cancel labels in the primary and secondary text colours.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

object LearnComposables3 {

    val exitCourseButtonText: @Composable RowScope.() -> Unit = {
        Text("退出课程", color = AppColors.Primary)
    }

    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.TextSecondary)
    }
}
