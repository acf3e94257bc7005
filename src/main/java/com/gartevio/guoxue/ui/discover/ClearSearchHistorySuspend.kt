/*
 * Suspending wrapper that clears stored search history through SearchHistoryStore.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.SearchHistoryStore

suspend fun clearSearchHistorySuspend() {
    SearchHistoryStore.clearHistory()
}
