/*
 * Builds the lazy note list: one keyed row per note, drawn by NoteListLazyItem, and, when more
 * pages exist and no search text is entered, a load-more footer drawn by NoteListLazyLoadMore. The
 * shared state holders are passed on so the rows and the footer can update notes, paging and
 * loading flags.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.course.CourseLambdas
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListScope

class NoteListLazyContent(
    private val items: List<NoteItem>,
    private val density: DensityScale,
    private val scope: CoroutineScope,
    private val nav: NavActions,
    private val context: android.content.Context,
    private val notes: MutableState<List<NoteItem>>,
    private val hasMore: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val loadingMore: MutableState<Boolean>,
    private val page: MutableState<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        val itemKey = CourseLambdas(14)
        lazyList.items(items.size, key = { itemKey(items[it]) }, contentType = { null }) { index ->
            NoteListLazyItem(items, density, scope, nav, context, notes).invoke(this, index)
        }
        // The footer is hidden while query holds any text, so filtered results show no way to
        // request another page; both values are read each time the list content is built.
        if (hasMore.value && query.value.isEmpty()){
            lazyList.item(key = "load_more") {
                NoteListLazyLoadMore(loadingMore, hasMore, page, notes, scope).invoke(this)
            }
        }
    }
}
