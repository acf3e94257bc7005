/*
 * Fills a lazy list for one search-result tab chosen by mode: 1 is articles, 2 is goods, 3 is
 * teachers, and any other value is a general feed. Each section reads its list from page and
 * treats a null page or list as empty, in which case it shows a single placeholder item. Otherwise
 * every entry gets a key from a mapper and its own row content.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.FieldMapper
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.data.TransformLambda
import com.gartevio.guoxue.shop.ShopMappingLambda
import com.gartevio.guoxue.ui.course.ItemKeyMapper
import com.gartevio.guoxue.ui.nav.NavActions

class LazyListContent(
    val mode: Int,
    val page: SearchAllData?,
    val items: List<Any?>,
    val nav: NavActions,
    val showTop: Boolean,
    val showBottom: Boolean
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Shared empty fallback for null page sections.
        val list = emptyList<Any?>()
        when (mode) {
            1 -> {
                val children = page?.articles?.list ?: list
                if (children.isEmpty()) scope.item(content = DiscoverComposableSingletons.lambda_1)
                else {
                    val keyOf = ShopMappingLambda(6)
                    // Keys come from each entry, so they must be distinct across the list;
                    // contentType is null for every row.
                    scope.items(children.size, key = { keyOf(children[it]) }, contentType = { null }, itemContent = ArrowItemContent(nav, children))
                }
            }
            2 -> {
                val children = page?.goods?.list ?: list
                if (children.isEmpty()) scope.item(content = DiscoverComposableSingletons.lambda_2)
                else {
                    val keyOf = ItemKeyMapper(3)
                    scope.items(children.size, key = { keyOf(children[it]) }, contentType = { null }, itemContent = PriceCardContent(nav, children))
                }
            }
            3 -> {
                val children = page?.teachers?.list ?: list
                if (children.isEmpty()) scope.item(content = DiscoverComposableSingletons.lambda_3)
                else {
                    val keyOf = TransformLambda(3)
                    scope.items(children.size, key = { keyOf(children[it]) }, contentType = { null }, itemContent = TeacherListItemContent(nav, children))
                }
            }
            else -> {
                // Unlike the other modes there is no else here: an empty feed shows the
                // placeholder, adds zero rows and still ends with the loading footer.
                if (items.isEmpty()) scope.item(content = DiscoverComposableSingletons.lambda_4)
                val keyOf = FieldMapper(5)
                scope.items(items.size, key = { keyOf(items[it]) }, contentType = { null }, itemContent = DiscoverCardItemContent(nav, items))
                scope.item(content = LoadingFooterItemWide(showTop, showBottom, items))
            }
        }
    }
}
