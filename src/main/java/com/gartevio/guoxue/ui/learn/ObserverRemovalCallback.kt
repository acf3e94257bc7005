/*
 * Undoes a lifecycle observer registration and disconnects the chat client when its
 * DisposableEffect is disposed.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.LiveChatClient

// 释放时移除生命周期观察者并断开客户端
internal class ObserverRemovalCallback(private val lifecycleOwner: LifecycleOwner, private val observer: LearnLifecycleObserver, private val client: LiveChatClient) : DisposableEffectResult {
    /**
     * Compose calls this once, when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        client.disconnect()
    }
}
