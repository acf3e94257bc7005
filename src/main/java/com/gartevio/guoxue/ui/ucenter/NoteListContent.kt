/*
 * Adds one keyed row per course record to a lazy list, then a trailing load-more row when hasMore
 * is true. NoteListItem draws each row and NoteListLoadMore draws the footer.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CourseRecordItem
import com.gartevio.guoxue.data.DataLambdas
import androidx.compose.foundation.lazy.LazyListScope

class NoteListContent(
    private val items: List<CourseRecordItem>,
    private val hasMore: Boolean,
    private val itemsCount: Int?,
    private val onClick: (CourseRecordItem) -> Unit,
    private val onLoadMore: () -> Unit,
    private val loadingMore: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        val itemKey = DataLambdas(17)
        // Keys come from each record through itemKey, and Compose lazy lists require unique keys,
        // so two records that map to the same key, or to "load_more", would fail.
        lazyList.items(items.size, key = { itemKey(items[it]) }, contentType = { null }) { index ->
            NoteListItem(items, itemsCount, onClick).invoke(this, index)
        }
        if (hasMore) {
            lazyList.item(key = "load_more") {
                NoteListLoadMore(onLoadMore, loadingMore).invoke(this)
            }
        }
    }
}
