/*
 * Holds fixed labels for an exit confirmation as composable lambdas kept in an object, so every
 * caller reuses the same lambda instances.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

internal object ExamExitComposables {
    /**
     * The button labels take a RowScope receiver so they fit row-shaped slots, and only the exit
     * label uses the primary color.
     */
    val exitButton: @Composable RowScope.() -> Unit = { Text("退出", color = AppColors.Primary) }
    val continueButton: @Composable RowScope.() -> Unit = { Text("继续作答") }
    val exitConfirmText: @Composable () -> Unit = { Text("确认退出?") }
    val exitWarningText: @Composable () -> Unit = { Text("本次作答不会保存,退出后需重新填写。") }
    val answerPlaceholder: @Composable () -> Unit = { Text("请输入你的作答…", color = AppColors.TextSecondary) }
}
