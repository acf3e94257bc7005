/*
 * Draws one tappable teacher card as a row: a round avatar, the name and an optional title, an
 * optional follower count and an arrow. Every size goes through the DensityScale. Tapping the card
 * runs a TeacherClickAction, which opens that teacher's detail page through the given NavActions.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * 老师卡片子项
 */
@Composable
fun TeacherItemContent(item: TeacherItem, scale: DensityScale, nav: NavActions) {
    // Clip comes before background, and border uses the same rounded shape, so the fill and the
    // outline share the same corners; clickable comes before padding, so the padded area is part
    // of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(14)))
            .clickable(onClick = TeacherClickAction(nav, item))
            .padding(scale.scalePx(13)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像：渐变底色上叠加网络图片
        Box(
            modifier = Modifier
                .size(scale.scalePx(48))
                .clip(CircleShape)
                .drawBehindGradient(140f, 0f to Color(0xFFC9B48C), 1f to Color(0xFFB08842)),
        ) {
            // The gradient is drawn behind the image, so it stays visible while the image loads or
            // when no URL resolves.
            val avatarUrl = WebUrls.resolveMediaUrl(item.avatar)
            // When resolveMediaUrl returns null, no image is placed and only the gradient shows.
            if (avatarUrl != null) {
                AsyncImage(model = avatarUrl, contentDescription = item.name, modifier = Modifier.fillMaxSize())
            }
        }
        // Weight 1 gives this column all the leftover width, which keeps the follower count and
        // the arrow at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "${item.name} 老师",
                color = AppColors.Ink,
                fontSize = scale.scaleSp(14.5),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
            )
            // The spacer sits inside this check, so a blank or whitespace-only title leaves no gap
            // under the name.
            if (item.title.isNotBlank()) {
                Spacer(modifier = Modifier.height(scale.scalePx(3)))
                Text(
                    text = item.title,
                    color = AppColors.TextSecondary,
                    fontSize = scale.scaleSp(11),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // A count of zero or below shows nothing; for example, a follow_count of 35 reads "35 关注".
        if (item.follow_count > 0) {
            Text(text = "${item.follow_count} 关注", color = AppColors.TextWeak, fontSize = scale.scaleSp(11))
        }
        // 箭头
        Text(text = "›", color = Color(0xFFCDC2AE), fontSize = scale.scaleSp(16))
    }
}
