package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/** 解锁式课程中尚未解锁的课时标记：完成上一节后解锁。 */
@Composable
fun SeqLockBadge() {
    Text(
        "待解锁",
        Modifier.border(1.dp, AppColors.TextWeak, RoundedCornerShape(3.dp)).padding(horizontal = 5.dp, vertical = 1.dp),
        color = AppColors.TextWeak,
        fontSize = 10.sp,
    )
}
