package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/** Called with the chosen payment channel; clears the flag and launches the payment coroutine. */
internal class ChannelSelectHandler(
    val scope: LifecycleCoroutineScope, val loading: MutableState<Boolean>, val context: Context,
    val repo: MallRepository, val nav: NavActions, val state: MallOrderDetail,
) : (String) -> Unit {
    override fun invoke(ch: String) {
        // The loading flag is cleared before the payment coroutine is launched.
        loading.value = false
        // Payment runs in the lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed.
        scope.launch(block = PayOrderCoroutine(context, repo, nav, state, ch))
    }
}
