/*
 * Draws one tappable card row for an article in a lazy list. The bold serif title takes all the
 * width left beside a trailing arrow glyph and is cut to two lines with an ellipsis. The item is
 * looked up by index in the given list. The click handler is built by NavToCategoryClick from the
 * navigation actions and that item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * 列表 item content，标题右侧带箭头。
 */
@Composable
fun LazyItemScope.ArrowItemContent(
    nav: NavActions,
    items: List<ArticleItem>,
    index: Int,
) {
    // The index must lie in 0 until items.size, otherwise List.get throws
    // IndexOutOfBoundsException.
    val item = items[index]
    // Clip and border share this one shape, so the fill edge and the 1 dp outline follow the same
    // 14 dp corners.
    val shape = RoundedCornerShape(14.dp)
    // Clip precedes background so the fill is cut to the rounded shape. Clickable precedes padding
    // so the whole card responds. Tapping opens the article.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.Card, RectangleShape)
                .border(1.dp, AppColors.Border, shape)
                .clickable(onClick = NavToCategoryClick(nav, item))
                .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title every width the arrow does not use, so the arrow stays at the
        // right edge even when the title reaches its two-line limit.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            fontFamily = GxSerifFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = AppColors.Ink,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The arrow glyph uses a fixed colour rather than an AppColors entry, and the Row centres
        // it vertically against the title.
        Text(
            text = "›",
            fontSize = 16.sp,
            color = Color(0xFFCDC2AE),
        )
    }
}
