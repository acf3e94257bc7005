/*
 * Suspending effect body that loads the category catalog when the mode is offline and then picks a
 * default detail route. The loading and loaded flags gate the fetch, and selectDefaultDetail runs
 * after the load call returns, in every mode, with the mode, catalog and course list state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope

internal class CourseListEffect(
    private val mode: MutableState<CourseMode>,
    private val catalogLoaded: MutableState<Boolean>,
    private val catalogLoading: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
    private val catalogPage: MutableState<Int>,
    private val catalogError: MutableState<String>,
    private val layoutMode: LayoutMode,
    private val selectedRoute: MutableState<NavDestination?>,
    private val items: MutableState<List<CourseListItem>>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A load starts only if none has finished and none is running. With catalogLoaded or
        // catalogLoading already true, a rerun of the effect skips straight to selecting the
        // default detail.
        if (mode.value == CourseMode.Offline && !catalogLoaded.value && !catalogLoading.value) {
            loadCategories(catalogLoading, catalog, catalogTotal, catalogPage, catalogLoaded, catalogError)
        }
        selectDefaultDetail(layoutMode, selectedRoute, mode, catalog, items, e4.D_2.d(scope))
    }
}
