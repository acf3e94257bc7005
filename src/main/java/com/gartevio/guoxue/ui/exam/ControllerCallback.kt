/*
 * Cleanup for a disposable effect: when disposed, passes the stored Boolean to item.a, and skips
 * the call when state is null.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.DisposableEffectResult
import j1.C_2

class ControllerCallback(
    val state: Boolean?,
    val item: C_2
) : DisposableEffectResult {

    override fun dispose() {
        state?.let { item.a(it) }
    }
}
