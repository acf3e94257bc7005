/*
 * Labels the deletion dialog's button by step: step 1 offers to send a code, and any other value
 * confirms deletion.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
private fun SendCodeButtonLabel(step: MutableState<Int>) {
    val label = if (step.value == 1) "发送验证码" else "确认注销"
    Text(label, color = AppColors.Primary)
}
