/*
 * Compose effect result that, on dispose, unregisters taskId together with gen from PipController.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import com.gartevio.guoxue.ui.player.PipController

class ReleaseTaskOnDispose(
    private val taskId: Int,
    private val gen: Int,
) : DisposableEffectResult {
    override fun dispose() {
        PipController.unregister(taskId, gen)
    }
}
