/*
 * Attaches a fresh VideoPlayerListener to the player each time the effect starts. It returns a
 * disposer that holds that player and listener, so the listener can be removed when the effect
 * leaves. The listener gets the very MutableState objects given here, so its player callbacks
 * write straight into the state the composition reads.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import kotlinx.coroutines.CoroutineScope

internal class PlayerListenerEffect(
    private val taskId: Int,
    private val retryCount: MutableIntState,
    private val loadSeq: MutableIntState,
    private val lastPosition: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val ended: MutableState<Boolean>,
    private val loadState: MutableState<String>,
    private val quality: MutableState<String>,
    private val url: MutableState<String>,
    private val urlType: MutableState<String>,
    private val qualities: MutableState<List<PlayQuality>>,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val onReplay: () -> Unit,
    private val onCompleted: () -> Unit,
    private val player: ExoPlayer,
    private val task: TaskContent,
    private val scope: CoroutineScope
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The CoroutineScope field is shadowed by the DisposableEffectScope parameter named scope,
        // so this.scope is needed to pass the coroutine scope rather than the effect scope.
        val listener = VideoPlayerListener(
            taskId,
            retryCount,
            loadSeq,
            lastPosition,
            isPlaying,
            ended,
            loadState,
            quality,
            url,
            urlType,
            qualities,
            pendingAutoPlay,
            errorText,
            onReplay,
            onCompleted,
            player,
            task,
            this.scope
        )
        player.addListener(listener)
        return PlayerListenerDisposer(player, listener)
    }
}
