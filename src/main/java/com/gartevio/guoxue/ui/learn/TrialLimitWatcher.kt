/*
 * Polls the player every 500 ms. Once the position reaches trialLimitMs, it pauses, seeks back to
 * the limit and sets trialEnded, looping until the scope is no longer active.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每 500ms 检查一次播放位置,试看到达上限时暂停、定位到上限位置并标记试看结束。
 */
internal class TrialLimitWatcher(
    private val exo: ExoPlayer,
    private val trialLimitMs: Long,
    private val trialEnded: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(500)
        while (true) {
            val posMs = exo.currentPosition
            val reachedLimit = posMs >= trialLimitMs
            val beyondLimit = exo.currentPosition > (trialLimitMs + 1_000)
            // At or past the limit, it acts if playback is over one second past, still playing, or
            // not yet flagged. With a limit of 60,000, a paused position of 60,400 and the flag
            // already set, nothing happens, so a held position does not retrigger on every tick.
            if (reachedLimit && (beyondLimit || exo.isPlaying || !LearnTaskScreen.readFlag(trialEnded))) {
                // 暂停并回到试看上限位置
                exo.pause()
                exo.seekTo(trialLimitMs)
                trialEnded.value = true
            }
            if (!scope.isActive) return
            delay(500)
        }
    }
}
