package com.gartevio.guoxue.ui.classroom

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.ConsultEnrollButton(theme: DensityScale, context: Context, detail: ClassroomPublicDetail) {
    // The radius is half the height (22 of 44, both scaled), so both ends are fully round.
    // clickable comes after clip, so the ripple stays inside that shape. A tap opens the consulting
    // chat about this class.
    Box(
        modifier = Modifier.fillMaxWidth().height(theme.scalePx(44)).clip(RoundedCornerShape(theme.scalePx(22)))
            .background(AppColors.Primary).clickable { openLinkOrSupport(context, detail.consult_entry, "classroom:" + detail.id, detail.title) },
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "咨询报名", color = Color.White, fontSize = theme.scaleSp(14.5), fontWeight = FontWeight.Medium)
    }
}
