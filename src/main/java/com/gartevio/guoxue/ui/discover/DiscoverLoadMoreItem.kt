/*
 * Lazy-list footer that shows the catalogue's load-more state and treats the list as finished once
 * the loaded count reaches the total, for example 20 of 20.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomCatalogItem

class DiscoverLoadMoreItem(
    private val catalogTotal: Int,
    private val catalog: List<ClassroomCatalogItem>,
    private val catalogLoadingMore: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CatalogLoadMoreFooter(catalogLoadingMore, catalog.size >= catalogTotal, catalogTotal)
    }
}
