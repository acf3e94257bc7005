/*
 * Renders the schedule entry at an index through CourseItemRow and gives it two handlers. One
 * pushes a LiveRoom destination built from the entry's roomStatus, and the other hands the entry
 * to onRemind.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class DayItemsContent(
    private val dayItems: List<LiveScheduleItem>,
    private val nav: NavActions,
    private val onRemind: (LiveScheduleItem) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val dayItem = dayItems[index]
        // Both handlers read dayItems[index] again when tapped, which gives the same entry as
        // dayItem because the list is fixed for this instance.
        CourseItemRow(
            dayItem,
            { nav.push(com.gartevio.guoxue.ui.nav.NavDestination.LiveRoom(dayItems[index].roomStatus)) },
            { onRemind(dayItems[index]) }
        )
    }
}
