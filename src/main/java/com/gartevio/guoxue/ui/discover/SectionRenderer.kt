package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.veldavo.VeldaVoHelper
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.classroom.CourseListItems
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import filler.ParamListFactory

/**
 * Renders the row of course cards at the given index; a row with a single card gets an
 * equally weighted filler beside it.
 *
 * @property items list of section rows
 * @property density the DensityScale value
 * @property nav the NavActions callback
 */
class SectionRenderer(
    private val items: List<List<ClassroomCatalogItem>>,
    private val density: DensityScale,
    private val nav: NavActions,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        Row(
            modifier = Modifier,
            horizontalArrangement = VeldaVoHelper.themeColorOf(12, density),
            verticalAlignment = Alignment.Top,
        ) {
            for (course in row) {
                // Handlers are remembered per course. They survive recomposition and are rebuilt
                // only when that course or nav changes.
                val onTrackClick = remember(course) { ClassroomTrackAction(course) }
                val onNavigate = remember(nav, course) { NavigateToCourseAction2(nav, course) }
                CourseListItems.CourseCard(
                    course = course,
                    modifier = Modifier.weight(1f),
                    onTrackClick = onTrackClick,
                    onNavigate = onNavigate,
                )
            }
            // The filler has the same 1f weight as a card. A lone card therefore takes half the
            // row, the same width as in a full two-card row.
            if (row.size == 1) {
                ParamListFactory.spacer(Modifier.weight(1f))
            }
        }
    }
}
