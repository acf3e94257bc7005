/*
 * Bundles the screen's player, detail, like, quality, playback-position and other mutable states
 * with a coroutine scope and a request counter into one keyboard action callback. When the
 * keyboard action fires, all of them are forwarded unchanged to performSearch, and the same
 * counter instance stays shared with whoever built this object.
 */
package com.gartevio.guoxue.ui.discover

import A0.R1_2
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DiscoverVideoDetail
import com.gartevio.guoxue.data.PlayQuality
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

class DiscoverKeyboardActions(
    val playerState: R1_2,
    val detailState: MutableState<DiscoverVideoDetail?>,
    val likedState: MutableState<Boolean>,
    val likeCountState: MutableState<Int>,
    val errorState: MutableState<String?>,
    val qualityState: MutableState<String?>,
    val qualitiesState: MutableState<List<PlayQuality>>,
    val introState: MutableState<Boolean>,
    val positionState: MutableState<Long>,
    val durationState: MutableState<Long>,
    val favoredState: MutableState<Boolean>,
    val commentState: MutableState<List<Int>>,
    val shareState: MutableState<Int>,
    val navState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val requestCounter: AtomicInteger
) : Function1<KeyboardActionScope, Unit> {
    /**
     * The action scope argument is ignored; the sixteen captured values are passed in constructor
     * order, so any change to performSearch's parameter list must be mirrored here.
     */
    override fun invoke(p1: KeyboardActionScope) {
        performSearch(
            playerState, detailState, likedState, likeCountState, errorState,
            qualityState, qualitiesState, introState,
            positionState, durationState, favoredState, commentState, shareState, navState,
            scope, requestCounter
        )
    }
}
