/*
 * Compose effect result that, when disposed, passes null to onController so the held controller is
 * cleared.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult

/** onDispose 时把 controller 清空。 */
class ReleaseControllerOnDispose(
    private val onController: (VideoPlayerController?) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        onController(null)
    }
}
