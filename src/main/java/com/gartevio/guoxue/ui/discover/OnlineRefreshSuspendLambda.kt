/*
 * Sets refreshing to true while onRefresh runs and back to false in finally, so the flag also
 * clears when the refresh throws or is cancelled.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class OnlineRefreshSuspendLambda(
    private val onRefresh: suspend () -> Unit,
    private val refreshing: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshing.value = true
        try {
            onRefresh()
        } finally {
            refreshing.value = false
        }
    }
}
