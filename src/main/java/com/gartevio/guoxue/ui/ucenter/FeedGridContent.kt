/*
 * Builds a lazy grid's contents as a function object: one cell per entry in items, with key and
 * content type taken per index, plus a footer cell while fewer items are loaded than count
 * reports.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.gartevio.guoxue.data.FieldMapper
import com.gartevio.guoxue.data.TransformLambda
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 网格内容:逐项展示列表;已加载数量少于总数时,末尾追加"加载更多"项。
 */
private class FeedGridContent(
    private val items: List<Any>,
    private val count: Int,
    private val selectedIds: Set<Any>,
    private val navController: NavActions,
    private val onItemClick: (Any) -> Unit,
    private val onLoadMore: () -> Unit,
    private val hasMore: Boolean
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = items.size,
            key = ItemKeyLambda(TransformLambda(10), items),
            contentType = ItemContentTypeLambda(NullKeyLambda, items),
            span = null,
            itemContent = FavoriteItemsContent(items, selectedIds, navController, onItemClick)
        )

        // count is the total, not the loaded size. For example, 20 loaded of 45 adds the footer
        // and 45 of 45 does not; hasMore is only passed on to the footer and doesn't decide this.
        if (items.size < count) {
            scope.item(span = FieldMapper(8), key = null, contentType = null, content = LoadMoreFooter(onLoadMore, hasMore))
        }
    }
}
