/*
 * Acts as the body of a disposable effect: it builds a LiveResumeObserver over the video id and
 * the ready, room, error and loading states, and registers it on the owner's lifecycle. It then
 * returns an ObserverDisposeEffect, which removes that observer on disposal.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.LiveOpenRoom
import kotlinx.coroutines.CoroutineScope

internal class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val isReady: MutableState<Boolean>,
    private val videoId: Int,
    private val room: MutableState<LiveOpenRoom?>,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val obs =
            LiveResumeObserver(
                scope,
                isReady,
                videoId,
                room,
                error,
                loading,
            )
        lifecycleOwner.lifecycle.addObserver(obs)
        // The result holds the same observer instance that was added, so removal finds it.
        return ObserverDisposeEffect(lifecycleOwner, obs)
    }
}
