/*
 * Draws the top banner of a book page as a lazy-list item. It is a centered column on a two-stop
 * gradient that shows the title, an optional subtitle and a line with the chapter count and read
 * count. Every size goes through the DensityScale passed in, and all text comes from the
 * BookDetailData held since construction.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import app.veldavo.BooleanHashUtil
import app.veldavo.VeldaVoHelper
import com.gartevio.guoxue.data.BookDetailData
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.gxSerifFamily
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Implements the Compose lazy-item content function type directly, so an instance can be passed
 * wherever an item block is expected; the receiver arrives as the scope parameter of invoke.
 */
internal class BookHeaderItem(
    private val density: DensityScale,
    private val book: BookDetailData
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = BooleanHashUtil.withScaledSpacing(
                18,
                density,
                drawBehindGradient(
                    modifier = VeldaVoHelper.withThemeColor(16, density, Modifier.fillMaxWidth()),
                    angleDeg = 150f,
                    colorStops = arrayOf(
                        0f to Color(0xFF443428),
                        1f to Color(0xFF241A14)
                    )
                )
            )
        ) {
            Text(
                text = book.book.title, color = Color(0xFFE2C489),
                fontSize = density.scaleSp(20),
                fontFamily = gxSerifFamily,
                fontWeight = FontWeight.Bold,
            )
            // isNotBlank also rejects whitespace-only subtitles, so for "  " both the spacer and
            // the subtitle are skipped, leaving a single 6-unit gap between the title and the
            // stats line.
            if (book.book.subtitle.isNotBlank()) {
                Spacer(Modifier.height(density.scalePx(6)))
                Text(
                    text = book.book.subtitle, color = Color(0x99F4EADA),
                    fontSize = density.scaleSp(12),
                )
            }
            Spacer(Modifier.height(density.scalePx(6)))
            // With 12 chapters and a readCount of 340 this shows "12 章 · 340 次研读"; the chapter
            // count is the size of the chapters list.
            Text(
                text = "${book.chapters.size} 章 · ${book.book.readCount} 次研读",
                color = Color(0x80F4EADA),
                fontSize = density.scaleSp(10.5),
            )
        }
    }
}
