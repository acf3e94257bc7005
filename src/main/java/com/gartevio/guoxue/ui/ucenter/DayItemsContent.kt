package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
internal fun DayItemsContent(
    nav: NavActions,
    dayItems: List<HistoryItem>,
    index: Int
) {
    // The index comes from items(dayItems.size), so it stays within range.
    val item = dayItems[index]
    // Tapping the header of a finished item uses pushReplace. Continue always uses push.
    HistoryItemRow(
        item = item,
        onClick = {
            if (item.status == "finish")
                nav.pushReplace(item) else nav.push(item)
        },
        onContinue = { nav.push(item) }
    )
}
