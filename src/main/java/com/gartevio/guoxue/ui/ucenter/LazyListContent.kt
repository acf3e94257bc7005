/*
 * Builds the rows of a LazyColumn from a list of SettingsItem, each drawn by CourseItemRenderer
 * with a key taken from TransformLambda. When there are fewer items than threshold, a "more"
 * footer is appended that gets the onLoadMore callback and hasMore.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.TransformLambda

/**
 * LazyColumn 列表内容构建。
 *
 * 输入：[items] 列表项、[threshold]、[onLoadMore]、[hasMore]。
 * 输出：逐条以 [CourseItemRenderer] 渲染，条目数少于 [threshold] 时在末尾插入 [LoadMoreFooter]。
 */
class LazyListContent(
    private val items: List<SettingsItem>,
    private val threshold: Int,
    private val selectedIndex: Int?,
    private val extras: List<Any>,
    private val itemContent: (item: SettingsItem) -> Unit,
    private val onLoadMore: () -> Unit,
    private val hasMore: Boolean,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val lazyListScope: LazyListScope = scope

        // Whatever this returns for an item becomes that item's key, so it must differ across
        // items and from "more"; LazyColumn throws on duplicate keys.
        val transformLambda = TransformLambda(12)

        lazyListScope.items(
            count = items.size,
            key = { index -> transformLambda(items[index]) },
            contentType = { null },
            itemContent = { index ->
                CourseItemRenderer(items, selectedIndex, extras, itemContent, index)
            }
        )

        // 条目数少于 threshold 时，末尾追加"加载更多"项
        if (items.size < threshold) {
            // Example: with threshold 20, a list of 15 items gets the footer, while 20 or more
            // items get none.
            lazyListScope.item(key = "more", content = { LoadMoreFooter(onLoadMore, hasMore) })
        }
    }
}
