/*
 * Emits one lazy-list row per shelf item. Each row is marked purchased when the tab in tabDelegate
 * is 2, and each gets a click action cached per item.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.LiveShelfItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * 货架条目列表：每行的点击动作按条目缓存。
 */
fun LazyListScope.LiveShelfItemsContent(
    items: List<LiveShelfItem>,
    scope: CoroutineScope,
    roomId: Int,
    nav: NavActions,
    onDismiss: () -> Unit,
    context: android.content.Context,
    tabDelegate: MutableState<Int>
) {
    itemsIndexed(items) { _, item ->
        val activeTab = tabDelegate.value
        val isPurchased = activeTab == 2
        // tabDelegate is not a key, so a tab switch reuses the cached action; a new item, scope,
        // nav, onDismiss, context or roomId builds a fresh one.
        val onClick = remember(scope, roomId, item, nav, onDismiss, context) {
            LiveShelfClickAction(scope, item, nav, onDismiss, context, roomId)
        }
        shelfItemRow(item, isPurchased, onClick)
    }
}
