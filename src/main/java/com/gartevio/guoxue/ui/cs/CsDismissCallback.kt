/*
 * Ends a DisposableEffect by clearing NotifyCenter's chat-screen flag when the effect leaves
 * composition.
 */
package com.gartevio.guoxue.ui.cs

import androidx.compose.runtime.DisposableEffectResult
import com.gartevio.guoxue.data.NotifyCenter

class CsDismissCallback : DisposableEffectResult {
    override fun dispose() {
        // 离开客服页时同步 onCsChatScreen = false。
        NotifyCenter.onCsChatScreen = false
    }
}
