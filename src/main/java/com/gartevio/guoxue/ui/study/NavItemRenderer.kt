/*
 * Supplies the content for each index of a lazy list of live schedule entries: it finds the entry
 * at that index and draws a LiveScheduleCard whose click selects that entry's Learn destination.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Lazy list item content: renders one card per live schedule entry.
 */
class NavItemRenderer(
    private val nav: NavActions,
    private val items: List<LiveScheduleItem>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws.
        val item = items[index]
        // Keyed on nav and the entry, so the same action object survives recompositions until
        // either one changes.
        val openSchedule = remember(nav, item) {
            OpenScheduleAction(nav, item)
        }
        LiveScheduleCard(item, onClick = openSchedule)
    }
}
