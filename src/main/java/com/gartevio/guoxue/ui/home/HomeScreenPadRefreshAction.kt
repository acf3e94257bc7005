package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.MutableState

/** Keeps [refreshing] set while [onRefresh] runs, and clears it even if the refresh fails. */
internal class HomeScreenPadRefreshAction(
    private val onRefresh: suspend () -> Unit,
    private val refreshing: MutableState<Boolean>,
) {
    suspend fun run() {
        // Set before the call so the indicator stays on for the whole suspend call.
        refreshing.value = true
        try {
            onRefresh()
        } finally {
            refreshing.value = false
        }
    }
}
