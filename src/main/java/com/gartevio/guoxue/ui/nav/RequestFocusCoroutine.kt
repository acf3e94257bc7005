package com.gartevio.guoxue.ui.nav

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend wrapper that only calls globalKeyFocus.b(); the scope is unused.
 */
internal class RequestFocusCoroutine(
    private val globalKeyFocus: f0.z_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        globalKeyFocus.b()
    }
}
