/*
 * Renders one row of a lazy list of articles: a card with the article title, an optional date line
 * and a trailing chevron. The row takes its item by index from the list the class was built with,
 * and tapping anywhere on the card runs an OpenArticleAction for that item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

internal class HistoryRowContent(
    private val items       : List<ArticleItem>,
    private val nav         : NavActions,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on nav and item, so the click action is rebuilt only when the row shows a
        // different article or the navigation actions change.
        val onRowClick = remember(nav, item) { OpenArticleAction(nav, item) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.Card, RectangleShape)
                .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
                .clickable(onClick = onRowClick)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text take all the width left of the chevron, which stays pinned
            // to the right edge.
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top) {
                // Capped at two lines with no overflow setting, so a longer title is clipped at
                // the end of the second line without an ellipsis.
                Text(
                    text = item.title,
                    color = AppColors.Ink,
                    fontSize = 14.sp,
                    fontFamily = GxSerifFamily, fontWeight = FontWeight.Normal,
                    maxLines = 2,
                )
                // A blank date leaves out the date line together with its 5 dp top padding, so the
                // title sits alone in the column.
                if (!item.date.isBlank()) {
                    Text(
                        text = item.date,
                        color = AppColors.TextWeak,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(top = 5.dp),
                    )
                }
            }
            Text("›", fontSize = 16.sp, color = Color(0xFFCDC2AE))
        }
    }

}
