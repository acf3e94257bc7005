/*
 * Holds the fixed texts for submit and exit confirmations as composable lambdas kept in an object.
 * The exit entries match ExamExitComposables except that the warning ends with 重新作答 instead of
 * 重新填写.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors

internal object ExamSubmitComposables {
    /**
     * The recheck label sets no color, so it uses the default text color, unlike the
     * primary-colored exit label.
     */
    val recheckButton: @Composable RowScope.() -> Unit = { Text("再检查一下") }
    val submitWarningText: @Composable () -> Unit = { Text("交卷后将无法修改本次作答。") }
    val exitButton: @Composable RowScope.() -> Unit = { Text("退出", color = AppColors.Primary) }
    val continueButton: @Composable RowScope.() -> Unit = { Text("继续作答") }
    val exitConfirmText: @Composable () -> Unit = { Text("确认退出?") }
    val exitWarningText: @Composable () -> Unit = { Text("本次作答不会保存,退出后需重新作答。") }
    val answerPlaceholder: @Composable () -> Unit = { Text("请输入你的作答…", color = AppColors.TextSecondary) }
}
