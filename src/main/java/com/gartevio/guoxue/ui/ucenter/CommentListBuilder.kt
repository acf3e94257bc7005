/*
 * Emits one comment card per loaded comment into a lazy list. While fewer comments are loaded than
 * loadMoreTotal, it appends a LoadMoreItem row that shares the same state holders to fetch further
 * pages.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/** 条目列表（LazyListScope 构造器；items 循环 + LoadMoreItem 哨兵）。 */
private fun LazyListScope.CommentListBuilder(comments: MutableState<List<Comment>>, A: DensityScale, onNav: NavActions, scope: CoroutineScope,
                                       ctx: android.content.Context,
                                       loading: MutableState<Boolean>,
                                       loadMoreTotal: MutableState<Int>,
                                       loadingMore: MutableState<Boolean>,
                                       loadMorePage: MutableState<Int>) {
    // Reads the list once so the item count, keys and each row index all refer to the same
    // snapshot.
    val list = comments.value
    items(list.size, key = { list[it].pId }, contentType={"comment"}) { i->
        CommentCardItem(list[i], A, onNav, scope, ctx, comments, loading, loadMoreTotal)
    }
    // For example, 20 loaded of 45 total adds the sentinel, while 45 of 45 omits it.
    if (comments.value.size < loadMoreTotal.value) {
        item(key="load_more") {
            LoadMoreItem(loadingMore= loadingMore,commentsData= comments,loadMoreTotal= loadMoreTotal,loadMorePage= loadMorePage,scope=scope)
        }
    }
}
