/*
 * Renders a book's preface card as a lazy-list item. It is a start-aligned column with a "序"
 * heading above the preface text, drawn on the card background with a 1 dp border whose corner
 * shape is scaled by the density. The font sizes, the line height and the gap all go through
 * DensityScale, and the text comes from the BookDetailData held since construction.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.veldavo.BooleanHashUtil
import app.veldavo.VeldaVoHelper
import com.gartevio.guoxue.data.BookDetailData
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.gxSerifFamily
import androidx.compose.foundation.lazy.LazyItemScope
import shapes.ScaledShapes

internal class BookPrefaceItem(
    private val density: DensityScale,
    private val book: BookDetailData
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = BooleanHashUtil.withScaledSpacing(
                14,
                density,
                VeldaVoHelper.withThemeColor(14, density, Modifier.fillMaxWidth())
                    .background(AppColors.Card, RectangleShape)
                    .border(1.dp, AppColors.Border, ScaledShapes.scaledShape(14, density))
            )
        ) {
            Text(
                "序", color = AppColors.Ink, fontSize = density.scaleSp(14),
                fontFamily = gxSerifFamily, fontWeight = FontWeight.Normal,
            )
            Spacer(Modifier.height(density.scalePx(8)))
            // The text is capped at six lines with an ellipsis, so a long preface is cut off at
            // the end of its sixth line. The scaled 22 line height is much larger than the 12.5
            // font size, and it sets how tall the card grows. Raising maxLines adds one line
            // height to the card per extra line.
            Text(
                text = book.book.preface, color = AppColors.InkSoft,
                fontSize = density.scaleSp(12.5),
                lineHeight = density.scaleSp(22),
                overflow = TextOverflow.Ellipsis,
                maxLines = 6,
            )
        }
    }
}
