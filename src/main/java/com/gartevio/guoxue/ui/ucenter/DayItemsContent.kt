package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

@Composable
internal fun DayItemsContent(
    nav: NavActions,
    dayItems: List<HistoryItem>,
    index: Int
) {
    // The index comes from items(dayItems.size), so it stays within range.
    val item = dayItems[index]
    // Tapping the header of a finished item replaces this screen with the lesson. Continue always pushes it.
    HistoryItemRow(
        item = item,
        onClick = {
            if (item.status == "finish")
                nav.replaceTop(NavDestination.Learn(item.task_id, item.plan_id)) else nav.push(NavDestination.Learn(item.task_id, item.plan_id))
        },
        onContinue = { nav.push(NavDestination.Learn(item.task_id, item.plan_id)) }
    )
}
