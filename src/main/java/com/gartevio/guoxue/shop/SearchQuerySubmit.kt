/*
 * Serves as an (id, content) callback for search submission: it clears the shown results at once,
 * then launches submitContent on the supplied scope with the repository, order, context and the
 * captured state holders. The results state is the one captured value it does not pass on.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchQuerySubmit(
    private val scope: CoroutineScope,
    private val results: MutableState<List<MallGood>?>,
    private val repository: MallRepository,
    private val order: MallOrder,
    private val context: Context,
    private val items: SnapshotStateList<Any>,
    private val next: MutableState<Boolean>,
    private val loadError: MutableState<LoadError?>,
    private val currentTab: MutableState<Boolean>,
    private val expandedCategory: MutableIntState,
    private val query: MutableIntState,
    private val searchHistory: MutableIntState,
) : (Int, String) -> Unit {

    override fun invoke(id: Int, content: String) {
        // Resetting to null before launching lets the UI drop stale results right away, before the
        // asynchronous submission produces anything.
        results.value = null
        scope.launch {
            submitContent(
                repository,
                order,
                id,
                content,
                context,
                scope,
                items,
                next,
                loadError,
                currentTab,
                expandedCategory,
                query,
                searchHistory,
            )
        }
    }
}
