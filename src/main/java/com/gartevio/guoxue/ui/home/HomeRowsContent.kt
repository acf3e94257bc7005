/*
 * Lays out one lazy-list row of course cards. Each course gets an equal-weight share of a
 * full-width Row, with scaled side and bottom padding and a scaled gap between cards.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// 一行内的课程卡片横向等分排列,横向 padding 18,卡片间距 12。
internal class HomeRowsContent(
    private val row: List<CourseListItem>,
    private val nav: com.gartevio.guoxue.ui.nav.NavActions,
) {
    @Composable
    operator fun invoke(scopeCtx: LazyItemScope) {
        // The scale is read here, so the 18 and 12 design values are converted through scalePx
        // before they are used as padding and spacing.
        val scale = rememberDesignScale()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scale.scalePx(18), end = scale.scalePx(18), bottom = scale.scalePx(12)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
            verticalAlignment = Alignment.Top,
        ) {
            // Every card gets weight 1f, so two cards split the width left after padding and the
            // one gap evenly.
            row.forEach { c ->
                CourseCard(
                    modifier = Modifier.weight(1f),
                    course = c,
                    nav = nav,
                )
            }
            // 补占位保持双列对齐
            if (row.size == 1) {
                // With a single course, this spacer takes the second 1f share. The lone card
                // therefore stays half width and lines up with the first column of full rows. Rows
                // of two or more get no spacer.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
