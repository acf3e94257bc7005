package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.LiveChatClient

/**
 * 释放时移除生命周期观察者，并关闭聊天连接（若有）。
 */
internal class LiveObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val obs: LifecycleObserver,
    private val c: LiveChatClient?
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(obs)
        // A null client only skips the disconnect; the observer is always removed first.
        c?.disconnect()
    }
}
