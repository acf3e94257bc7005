/*
 * Feeds the catalog list's layout to a load-more check. snapshotFlow emits layoutInfo whenever the
 * snapshot state it reads changes, and a CatalogScrollCollector decides for each layout whether to
 * fetch.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.gartevio.guoxue.data.ClassroomCatalogItem

/**
 * Watches the catalog list layout and loads more entries when scrolled near the end.
 */
internal suspend fun CatalogLoadCoroutine(
    catalogListState: LazyListState,
    catalogLoadingMore: MutableState<Boolean>,
    catalogLoading: MutableState<Boolean>,
    catalog: MutableState<List<ClassroomCatalogItem>>,
    catalogTotal: MutableState<Int>,
    catalogPage: MutableState<Int>,
) {
    // snapshotFlow does not complete on its own, so this call suspends until its coroutine is
    // cancelled.
    snapshotFlow { catalogListState.layoutInfo }.collect(CatalogScrollCollector(catalogLoadingMore, catalogLoading, catalog, catalogTotal, catalogPage))
}
