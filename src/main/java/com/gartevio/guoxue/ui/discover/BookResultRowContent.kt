/*
 * Renders one search-result row for a lazy list: a rounded card with a square thumbnail, a title
 * of up to two lines, the price and an optional sales count. Each row looks up its item by index
 * in the list the class was built with, so the caller's index must lie within that list. Tapping
 * anywhere on the card runs an AddGoodsToCartAction built from that item and the navigation
 * actions.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.SearchGoodsItem
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Holds the result list and navigation actions that every row drawn by invoke shares.
 */
internal class BookResultRowContent(
    private val items        : List<SearchGoodsItem>,
    private val nav          : NavActions,
) {

    /**
     * Indexes items directly, so an index outside the list throws IndexOutOfBoundsException
     * instead of drawing an empty row.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on item and nav, remember keeps the same click action across recompositions and
        // builds a new one only when either key changes, so clickable is not handed a fresh action
        // on every pass.
        val onRowClick = remember(item, nav) { AddGoodsToCartAction(item, nav) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.Card, RectangleShape)
                .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
                .clickable(onClick = onRowClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 64 by 64 dp box is filled with the weak text colour as a placeholder, so a row
            // without a thumbnail still keeps its image slot and the text column stays aligned
            // with the other rows.
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.TextWeak, RectangleShape),
            ) {
                // A blank thumbnail, either empty or only whitespace, skips the image load and
                // leaves just the placeholder; otherwise the thumbnail string is loaded and
                // cropped to fill the square.
                if (!item.thumbnail.isBlank()) {
                    AsyncImage(
                        model = item.thumbnail,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // weight(1f, true) gives the text column all the width left after the thumbnail and
            // the 12 dp gap, so a long title wraps and ellipsizes instead of widening the row.
            Column(modifier = Modifier
                .weight(1f, true),
                verticalArrangement = Arrangement.Top) {
                Text(
                    text = item.title,
                    color = AppColors.Ink,
                    fontSize = 13.5.sp,
                    fontFamily = GxSerifFamily, fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The price text is the yuan sign followed by formatPrice's output for
                    // item.price.
                    Text(
                        text = "¥" + formatPrice(item.price),
                        color = AppColors.Primary,
                        fontSize = 14.sp, fontWeight = FontWeight.Bold,
                    )
                    // The sales label appears only for a positive count, so sales of 35 shows "已售
                    // 35" beside the price, while zero or a negative value leaves the price alone.
                    if (item.sales > 0)
                        Text("已售 " + item.sales, color = AppColors.TextWeak, fontSize = 11.sp)
                }
            }
        }
    }

}
