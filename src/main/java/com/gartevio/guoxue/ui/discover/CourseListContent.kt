/*
 * Fills a LazyListScope with one entry per element of items, each given a key and a content type
 * from its index, then appends one footer item that shows the loading or empty state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.ui.course.ItemKeyMapper
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 课程列表内容：按下标生成带 key 的条目，并在末尾追加加载状态 footer。
 */
internal class CourseListContent(
    val items: List<Any?>,
    val selected: NavDestination,
    val onConsult: (Any?) -> Unit,
    val loading: Boolean,
    val emptyState: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lsc: LazyListScope) {
        with(lsc) {
            // A single mapper instance backs the key lambda for every index in this list.
            val keyMapper = ItemKeyMapper(2)
            items(
                count = items.size,
                key = CourseItemKeyLambda(keyMapper, items),
                contentType = CourseContentTypeLambda(NullResultLambda3, items),
                itemContent = CategoryTabItem(items, selected, onConsult),
            )
            // The footer is appended even when items is empty, so the list always has at least one
            // entry.
            item(content = LoadMoreFooterItem(loading, emptyState))
        }
    }
}
