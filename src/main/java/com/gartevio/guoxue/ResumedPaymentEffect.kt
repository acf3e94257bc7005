package com.gartevio.guoxue

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.pay.PayReconciler

/**
 * Resumed-scoped payment reconciler: re-runs [PayReconciler.reconcile] every time
 * the lifecycle returns to RESUMED.
 */
internal class ResumedPaymentEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val ctx: Context,
) {
    suspend operator fun invoke() {
        // The block restarts on every return to RESUMED. A reconcile still running when the
        // lifecycle leaves RESUMED is cancelled.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Both callbacks are empty, so results do not change state here.
            PayReconciler.reconcile(ctx, PaymentCallback(onLoggedIn = {}, onGiveVip = {}))
        }
    }
}

/**
 * What a confirmed payment refreshes: [onLoggedIn] the signed-in user's data, [onGiveVip] a
 * membership the order grants. Invoked with the reconciler's message.
 */
internal class PaymentCallback(
    private val onLoggedIn: () -> Unit,
    private val onGiveVip: () -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        onLoggedIn()
        onGiveVip()
    }
}
