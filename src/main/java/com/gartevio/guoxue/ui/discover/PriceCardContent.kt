/*
 * Renders one search result as a rounded, bordered row with its title and price. Tapping it writes
 * the item's id into the shared ShopSession and only then pushes the shop product destination,
 * which takes no argument here. The id therefore travels through that shared state rather than
 * through the navigation call, so the write has to stay ahead of the push.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.SearchGoodsItem
import com.gartevio.guoxue.shop.ShopSession
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import androidx.compose.ui.text.font.FontWeight

class PriceCardContent(val items: List<SearchGoodsItem>, val nav: NavActions) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val g = items[index]
        // Clipping to the 14 dp rounded shape comes before the rectangular background, so the fill
        // gets rounded corners; padding is applied after clickable, so the tap area includes the
        // 14 dp inner margin.
        Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(14.dp))
                                .background(AppColors.Card, RectangleShape)
                                .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
                                .clickable(
                                        onClick = {
                                            ShopSession.productId = g.id
                                            nav.push(NavDestination.ShopProduct)
                                        }
                                )
                                .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title whatever width the price leaves, capped at two lines with
            // an ellipsis, so a long title does not push the price off the row.
            Text(
                    g.title,
                    color = AppColors.Ink,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSerifFamily,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
            )
            // Prefixes the yuan sign to the formatPrice result, keeping the price at the row's
            // end.
            Text(
                    text = "¥" + formatPrice(g.price),
                    color = AppColors.Primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
            )
        }
    }
}
