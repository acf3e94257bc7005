/*
 * Builds a discover section's lazy list. It emits one keyed row per item, picks a preview card by
 * the section's kind and ends with a loading footer. Clicks call onItemClick with the clicked item
 * as receiver.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.shop.ShopMappingLambda

class DiscoverLazyListBuilder(
    private val items: List<Any>,
    private val sectionInfo: CourseListItem,
    private val onItemClick: Any.() -> Unit,
    private val hasMore: Boolean,
    private val isRefreshing: Boolean,
) : (LazyListScope) -> Unit  {
    override operator fun invoke(scope: LazyListScope) {
        // Keys come from ShopMappingLambda(5), so each item needs a stable, distinct key, or the
        // lazy list fails on duplicates.
        scope.items(items, key = ShopMappingLambda(5)) { item ->
            val accentColor = sectionInfo.color
            Column {
                // Each branch casts item to its kind's type, so every item must match
                // sectionInfo.kind; a mismatched item throws ClassCastException.
                when (sectionInfo.kind) {
                    DiscoverSectionKind.BOOKS -> BookPreviewCard(tab = item as MingshuGuide.BookCategory, accentColor = accentColor) { onItemClick(item) }
                    DiscoverSectionKind.TEACHERS -> TeacherPreviewCard(teacher = item as MingshiTeacher, accentColor = accentColor) { onItemClick(item) }
                    DiscoverSectionKind.ARTICLES -> ArticlePreviewCard(article = item as ArticleItem, accentColor = accentColor) { onItemClick(item) }
                    DiscoverSectionKind.GOODS -> GoodsPreviewCard(goods = item as GoodsItem, accentColor = accentColor) { onItemClick(item) }
                }
            }
        }

        // The footer is added once after all rows, even when items is empty, and gets the whole
        // list to decide what to show.
        scope.item {
            LoadingFooterItem(hasMore = hasMore, isRefreshing = isRefreshing, items = items)
        }
    }
}
