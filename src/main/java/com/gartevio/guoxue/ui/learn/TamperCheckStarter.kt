/*
 * Runs a TamperCheckLoop only while the lifecycle is at least STARTED. Every return to STARTED
 * builds a fresh loop over the same shared state objects.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class TamperCheckStarter(
    private val lifecycleOwner: LifecycleOwner,
    private val intervalMs: Long,
    private val onTampered: () -> Unit,
    private val lastTickAt: MutableLongState,
    private val attached: MutableState<Boolean>,
    private val measuredW: MutableIntState,
    private val measuredH: MutableIntState,
    private val text: MutableState<String>,
) {

    suspend fun start() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and runs it
        // again on return, so start() suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TamperCheckLoop(
                intervalMs = intervalMs,
                onTampered = onTampered,
                lastTickAt = lastTickAt,
                attached = attached,
                measuredW = measuredW,
                measuredH = measuredH,
                text = text
            ).run(this)
        }
    }
}
