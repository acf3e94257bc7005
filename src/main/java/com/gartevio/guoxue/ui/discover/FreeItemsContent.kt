/*
 * Provides the lazy-list content for a teacher's free items by passing them to FreeContentSection
 * with a shared click handler.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.NavActions

class FreeItemsContent(
    private val t: TeacherDetailData,
    private val freeItems: List<MingshiItem>,
    private val nav: NavActions,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // The key covers nav and t but not freeItems, so a new item list keeps the existing
        // handler.
        val onItemClick = remember(nav, t) { DiscoverDispatchLambda(nav, 0, t) }
        FreeContentSection(t = t, freeItems = freeItems, onItemClick = onItemClick)
    }
}
