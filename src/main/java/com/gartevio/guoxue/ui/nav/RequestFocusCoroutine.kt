package com.gartevio.guoxue.ui.nav

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend wrapper that only calls globalKeyFocus.requestFocus(); the scope is unused.
 */
internal class RequestFocusCoroutine(
    private val globalKeyFocus: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        globalKeyFocus.requestFocus()
    }
}
