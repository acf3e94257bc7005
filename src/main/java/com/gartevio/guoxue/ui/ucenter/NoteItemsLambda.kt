/*
 * Renders the course record card at a given index and wires its two callbacks to navigation:
 * onNavigate opens the record's course detail, and onDetail opens its learn screen.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CourseRecordItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NoteItemsLambda(
    private val nav: NavActions,
    private val items: List<CourseRecordItem>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItem: LazyItemScope, index: Int) {
        // An index outside items throws, so the row count given to the lazy list must match
        // items.size.
        val item = items[index]
        val onNavigate: () -> Unit = {
            nav.currentDetail().invoke(NavDestination.CourseDetail(courseId = item.courseSetId.toString()))
        }
        val onDetail: () -> Unit = {
            nav.currentDetail().invoke(NavDestination.Learn(taskId = item.taskId, planId = item.planId))
        }
        CourseRecordCard(
            item,
            onNavigate = onNavigate,
            onDetail = onDetail
        )
    }
}
