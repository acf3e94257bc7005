/*
 * Takes the chart picked elsewhere from SlotRegistry and passes it to fillSlot for the waiting
 * hepan slot, with "未命名" as the default name.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.SlotRegistry
import kotlinx.coroutines.CoroutineScope

internal suspend fun HepanLaunchCoroutine(scope: CoroutineScope, slotA: MutableState<BaziHepanSlot?>,
                                       slotB: MutableState<BaziHepanSlot?>, loading: MutableState<Boolean>,
                                       ctx: Context) {
    // With no pending slot, the target defaults to slot 0.
    val target = SlotRegistry.pendingSlot ?: 0
    val picked = SlotRegistry.takePicked()
    // Cleared even when nothing was picked, so a later launch does not reuse this target.
    SlotRegistry.pendingSlot = null
    if (picked != null) fillSlot(scope, slotA, slotB, loading, ctx, target, picked, "未命名")
}
