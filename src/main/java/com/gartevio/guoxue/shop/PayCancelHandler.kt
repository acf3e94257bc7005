/*
 * Handles the reason picked for cancelling a mall order. It clears the pending reason state, then
 * launches RefundOrderCoroutine in the session scope. The repository, order, reason, context,
 * order list and six UI states pass straight through to that coroutine.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PayCancelHandler(
    private val session: CoroutineScope,
    private val reasonState: MutableState<String?>,
    private val repository: MallRepository,
    private val order: MallOrder,
    private val context: Context,
    private val orders: SnapshotStateList<*>,
    private val stateG: MutableState<*>,
    private val stateH: MutableState<*>,
    private val stateI: MutableState<*>,
    private val stateJ: MutableIntState,
    private val stateK: MutableIntState,
    private val stateL: MutableIntState
) : Function1<String, Unit> {
    override fun invoke(reason: String) {
        // Clearing happens synchronously before the launch, so the state is already null whatever
        // the refund coroutine later does.
        reasonState.value = null
        session.launch(
            block = RefundOrderCoroutine(
                repository,
                order,
                reason,
                context,
                session,
                orders,
                stateG,
                stateH,
                stateI,
                stateJ,
                stateK,
                stateL
            )
        )
    }
}
