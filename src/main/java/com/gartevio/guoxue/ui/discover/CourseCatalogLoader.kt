/*
 * Bundles the catalog's loading, list, total, page, loaded and error states so that invoking the
 * object from a coroutine passes all six, in that order, to loadCategories.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem

internal class CourseCatalogLoader(
    private val catalogLoading: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
    private val catalogPage: MutableState<Int>,
    private val catalogLoaded: MutableState<Boolean>,
    private val catalogError: MutableState<String?>,
) {
    suspend operator fun invoke() {
        loadCategories(catalogLoading, catalog, catalogTotal, catalogPage, catalogLoaded, catalogError)
    }
}
