package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/** 兑换弹框的「取消」按钮:关闭弹框。 */
internal fun CancelButtonContent(
    showRedeemDelegate: MutableState<Boolean>,
): @Composable () -> Unit = {
    Text(
        "取消",
        modifier = Modifier.clickable { showRedeemDelegate.value = false }.padding(8.dp),
        color = AppColors.TextSecondary,
        fontSize = 14.sp,
    )
}
