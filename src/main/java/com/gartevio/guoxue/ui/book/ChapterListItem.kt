/*
 * Builds one tappable row of a book's chapter list from the index the lazy list passes in. It
 * looks up the chapter brief at that index and shows its title on the left and a "›" marker on the
 * right. A tap runs an OpenChapterAction for the book id held here. The items list, the navigation
 * and the density are fixed at construction and used by every row this instance builds.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.veldavo.VeldaVoHelper
import com.gartevio.guoxue.data.BookChapterBrief
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.gxSerifFamily
import shapes.ScaledShapes
import spacing.SpacingModifiers

internal class ChapterListItem(
    private val id: Int,
    private val nav: NavActions,
    private val density: DensityScale,
    private val items: List<BookChapterBrief>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so the item count given to the
        // list must not exceed items.size.
        val chapter = items[index]
        Row(
            modifier = SpacingModifiers.withSpacing(
                13,
                density,
                VeldaVoHelper.withThemeColor(12, density, Modifier.fillMaxWidth())
                    .background(AppColors.Card, RectangleShape)
                    .border(1.dp, AppColors.Border, ScaledShapes.scaledShape(12, density))
                    .clickable(
                        onClick = OpenChapterAction(nav, id, chapter),
                    ),
                density.scalePx(14)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 with fill gives the title all the width the arrow leaves, so a long title
            // ellipsizes on one line instead of pushing the arrow out of the row.
            Text(
                text = chapter.title, modifier = Modifier.weight(1.0f, true),
                color = AppColors.Ink, fontSize = density.scaleSp(13.5),
                fontFamily = gxSerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                "›",
                color = Color(0xFFCDC2AE),
                fontSize = density.scaleSp(15),
            )
        }
    }
}
