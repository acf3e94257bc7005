/*
 * Fills a lazy column with one item per room. Key and content-type lambdas read the same rooms
 * list, and ShelfItemContent draws each row with the scope, video id index, navigation, shelf
 * callback, context and subscribed state.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.MappingInvoker
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

internal class RoomListLazyContent(
    private val rooms: List<LiveOpenRoom>,
    private val scope: CoroutineScope,
    private val videoIdIndex: Int,
    private val nav: NavActions,
    private val onOpenShelf: () -> Unit,
    private val context: Context,
    private val subscribedState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // MappingInvoker(7) is the key mapping that ItemKeyLambda applies to the rooms.
        val keySelector = MappingInvoker(7)
        val contentType = ContentTypeLambda
        val items = rooms
        // The item count is taken from the list at this call, so an empty list gives a column with
        // no items.
        val size = items.size

        val itemKey = ItemKeyLambda(keySelector, items)
        val itemContentType = ItemContentTypeLambda(contentType, items)
        val itemContent = ShelfItemContent(items, scope, videoIdIndex, nav, onOpenShelf, context, subscribedState)
        // The row content is wrapped as a composable lambda with a fixed key and tracking on, so
        // Compose can restart it on its own.
        lazyColumn.items(size, itemKey, itemContentType, composableLambdaInstance(-632812321, true, itemContent))
    }
}
