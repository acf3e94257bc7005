/*
 * Adapts a suspend retry to the scope-taking suspend function type by calling it.
 */
package com.gartevio.guoxue.ui.discover

import kotlinx.coroutines.CoroutineScope

class RetrySuspendLambda(
    private val retry: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        retry()
    }
}
