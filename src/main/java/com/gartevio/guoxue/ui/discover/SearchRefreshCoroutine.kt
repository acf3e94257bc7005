/*
 * Suspend block that clears the stored search history through SearchHistoryStore when it runs in a
 * coroutine.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.SearchHistoryStore
import kotlinx.coroutines.CoroutineScope

class SearchRefreshCoroutine : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SearchHistoryStore.clearHistory()
    }
}
