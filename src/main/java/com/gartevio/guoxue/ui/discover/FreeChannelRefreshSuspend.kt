package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState

// Keeps the refreshing flag set while onRefresh runs, clearing it even on failure.
class FreeChannelRefreshSuspend(
    private val onRefresh: suspend () -> Unit,
    private val refreshing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        refreshing.value = true
        try {
            onRefresh()
        } finally {
            // finally also runs on cancellation, so refreshing never stays stuck at true.
            refreshing.value = false
        }
    }
}
