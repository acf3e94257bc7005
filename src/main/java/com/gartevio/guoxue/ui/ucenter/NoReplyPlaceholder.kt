/*
 * Renders a centered, full-width, secondary-colored notice that a post has no replies yet and a
 * teacher will answer soon.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
private fun NoReplyPlaceholder() {
    // The 20dp vertical padding gives the empty state visible height inside the list.
    Box(Modifier.fillMaxWidth().padding(vertical = 20.dp), contentAlignment = Alignment.Center) {
        Text("暂无回复,老师看到后会尽快解答", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}
