/*
 * Keeps refreshing true for the duration of onRefresh; the finally block resets it even if the
 * call fails or is cancelled.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda(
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
