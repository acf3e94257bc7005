/*
 * Adds one ThreadItem per thread to a lazy list and wires each thread's expand, like and reply
 * toggles to shared map states. It can then add a LoadMoreFooterItem that receives the paging,
 * error and scroll-position state along with the reply map.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/** 帖子列表（帖子条目 + 加载更多 footer）。 */
private fun LazyListScope.ReplyListBuilder(items: List<Thread>, pageSize: Int, A: DensityScale, onNav: NavActions,
                                     expanded: MutableState<Map<Int,Boolean>>, replying: MutableState<Map<Int,Pair<Int,String>>>, scope: CoroutineScope,
                                     loading: MutableState<Boolean>, page: MutableIntState, hasMore: MutableState<Boolean>, loadedCount: MutableIntState,
                                     loadError: MutableState<String?>, retryCount: MutableIntState, lastIndex: MutableIntState, lastOffset: MutableIntState) {
    items(items.size, key = {items[it].pId}, contentType={"thread"}) { i ->
        val t = items[i]
        // The initial like state comes from Pref; the toggle below reads Pref again after writing
        // instead of flipping locally, so the row shows the stored value.
        val liked = remember(t.pId){ mutableStateOf(Pref.isThreadLiked(t.pId)) }
        // Expand treats a missing id as collapsed, so the first tap stores true. Tapping reply
        // again with the same first value clears the entry; for example (2,_) over (2,_) clears
        // it, while (3,_) replaces it.
        ThreadItem(t, A, onClick={ onNav.openThread(pId=t.pId,title=t.title) }, onNav=onNav,
            expanded=expanded.value.getOrElse(t.pId){false},
            onToggleExpand={ id->expanded.value = expanded.value + (id to !expanded.value.getOrElse(id){false}) },
            isLiked=liked.value, onToggleLike={ id->Pref.toggleThreadLiked(id); liked.value=Pref.isThreadLiked(id) },
            replying=replying.value[t.pId], onToggleReply={ id,rt->
                if(replying.value[id]?.first==rt.first) replying.value = replying.value - id else replying.value = replying.value + (id to rt)
            }, onCancelReply={ id-> replying.value = replying.value - id })
    }
    // 仍有未加载的帖子时显示加载更多 footer
    if (items.size < pageSize) {
        item(key="more") {
            LoadMoreFooterItem(A,scope,loading,page,hasMore,loadedCount,loadError,retryCount,lastIndex,lastOffset,replying)
        }
    }
}
