/*
 * Runs the course list's load step: unless the mode is offline it calls loadSearchResults with the
 * shared sort, paging, item, total and error states. It then calls selectDefaultDetail to pick a
 * default detail route from the mode, catalog and items.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CourseListLoadEffect(scope: CoroutineScope, mode: MutableState<CourseMode>, sort: String, initialLoading: MutableState<Boolean>, endReached: MutableState<Boolean>, page: MutableState<Int>, selectedCateId: MutableState<Int>, items: MutableState<List<CourseListItem>>, total: MutableState<Int>, onlineError: MutableState<String?>, layoutMode: LayoutMode?, selectedRoute: MutableState<NavDestination?>, catalog: MutableState<List<ClassroomCatalogItem>>) {
    // In offline mode the search load is skipped, but selectDefaultDetail below still runs.
    if (mode.value != CourseMode.Offline) {
        loadSearchResults(sort, initialLoading, endReached, page, selectedCateId, items, total, onlineError)
    }
    // scope.isActive is read once here, after the load returns, so a snapshot is passed rather
    // than a live check.
    selectDefaultDetail(layoutMode, selectedRoute, mode, catalog, items, scope.isActive)
}
