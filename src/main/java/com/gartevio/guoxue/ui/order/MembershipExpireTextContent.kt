package com.gartevio.guoxue.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/** 会员续期提示框的正文:显示续期后的到期日。 */
internal fun MembershipExpireTextContent(
    membershipExpireDelegate: MutableState<String>,
): @Composable () -> Unit = {
    Text(
        "会员已续期,到期日:${membershipExpireDelegate.value}",
        color = AppColors.Ink,
        fontSize = 14.sp,
    )
}
