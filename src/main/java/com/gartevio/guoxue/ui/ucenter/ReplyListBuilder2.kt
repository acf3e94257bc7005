/*
 * Fills a LazyListScope with posts grouped by day. For each entry of sections, in insertion order,
 * it adds one day header item and then one item per post. A single load-more item comes last.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

internal class ReplyListBuilder2(
    val sections: LinkedHashMap<String, List<QaPost>>,
    val theme: DensityScale,
    val navigation: NavActions,
    val navigator: CoroutineScope,
    val replyText: MutableState<String>,
    val sending: MutableState<Boolean>,
    val loadingMore: MutableIntState,
    val page: MutableIntState,
    val detail: MutableState<QaDetailData?>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazy: LazyListScope) {
        sections.forEach { (day, posts) ->
            lazy.item(key = "d_" + day) {
                DayHeaderContent(theme, day)
            }
            // Posts are keyed by their id, so the same post id in two day groups would produce
            // duplicate keys.
            lazy.items(posts.size, key = { index -> posts[index].getId() }) { index ->
                DayItemsContent(navigation, posts, index)
            }
        }
        lazy.item(key = "more") {
            LoadMoreFooterContent(theme, navigator, replyText, sending, loadingMore, page, detail)
        }
    }
}
