/*
 * Handles a pick in the payment-channel sheet: it clears the shared channel state, then starts
 * OrderPayScreen.ChannelPayLaunch for that channel in the lifecycle coroutine scope, passing on
 * the context, repository, navigation actions and page owner.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/** 支付渠道选中：先关闭弹层，再在协程中处理所选渠道的支付 */
class ChannelSelectHandler2(
        private val lifecycleOwner: LifecycleCoroutineScope,
        private val channelState: MutableState<String?>,
        private val context: Context,
        private val mallRepo: MallRepository,
        private val navController: NavActions,
        private val pageState: PageOwner
) : (ch: String) -> Unit {
    override fun invoke(ch: String) {
        channelState.value = null
        // launch returns at once, so the payment work runs after invoke has already returned.
        lifecycleOwner.launch(block = OrderPayScreen.ChannelPayLaunch(context, mallRepo, navController, pageState, ch))
    }
}
