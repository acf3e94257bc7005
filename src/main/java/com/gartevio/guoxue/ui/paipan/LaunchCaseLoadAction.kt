/*
 * A no-argument callback that launches a new coroutine in scope each time it is invoked. That
 * coroutine runs deleteCase for the captured case, list state and context. invoke returns at once
 * without waiting for the coroutine to finish.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchCaseLoadAction(
    private val scope: CoroutineScope,
    private val c: BaziCaseItem,
    private val cases: MutableState<List<BaziCaseItem>>,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            deleteCase(c, cases, ctx)
        }
    }
}
