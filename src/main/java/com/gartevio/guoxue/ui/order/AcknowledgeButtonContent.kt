package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/** 会员续期提示框的「知道了」按钮:清空到期日以关闭提示框。 */
internal fun AcknowledgeButtonContent(
    membershipExpireDelegate: MutableState<String>,
): @Composable () -> Unit = {
    Text(
        "知道了",
        modifier = Modifier.clickable { membershipExpireDelegate.value = "" }.padding(8.dp),
        color = AppColors.Primary,
        fontSize = 14.sp,
        fontWeight = FontWeight(600),
    )
}
