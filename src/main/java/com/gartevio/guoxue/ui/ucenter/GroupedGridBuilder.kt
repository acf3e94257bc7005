/*
 * Builds a lazy grid of history entries grouped under date labels, walking the LinkedHashMap in
 * its insertion order, and may append a load-more row at the end. Because it implements Function1
 * over LazyGridScope, an instance can be passed directly as the grid's content block.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.painter.SelectorFunction
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.MappingInvoker
import com.gartevio.guoxue.data.MappingLambda
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.nav.NavActions

class GroupedGridBuilder(
    val grouped: LinkedHashMap<String, List<HistoryItem>>,
    val items : Int,
    val total : Int,
    val hasMore: Boolean,
    val navActions: NavActions,
    val onLoadMore : () -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // 每个分组依次放入：标题行、分组条目、分组结尾
        for ((dateLabel, dayItems) in grouped) {
            lazyGridScope.item(span = MappingLambda(16), content = DateHeaderContent(dateLabel))
            // The cell count is dayItems.size, and the key, content type and cell content are each
            // looked up by index in that same dayItems list.
            lazyGridScope.
            items(
                count = dayItems.size,
                key = HistoryKeyLambda(SwitchLambda(13), dayItems),
                contentType = ItemKeyLambda(NullContentTypeLambda, dayItems),
                itemContent = NoteItemsLambda(navActions, dayItems),
            )
            lazyGridScope.item(span = MappingInvoker(10), content = HistoryScreenSingletons.lambda1)
        }
        // 尚未全部加载或还有更多时追加“加载更多”行
        if (items < total || hasMore) {
            // With 20 of 35 items loaded, this row appears even when hasMore is false.
            lazyGridScope.item(span = SelectorFunction(15), content = LoadMoreItem(onLoadMore, hasMore))
        }
    }
}
