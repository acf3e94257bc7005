/*
 * Wraps the live-room player pane as a composable function value: invoking it hands every held
 * state holder, the navigation actions and the callbacks to renderPlayerPane, with a modifier that
 * fills the available space. The fields are shared MutableState references, so any write to them,
 * such as speed, exoRef or replay quality, is seen by every other holder of the same state.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * The fields are only passed through; this class reads none of them itself.
 */
class LiveRoomContentLambda(
    private val fs: MutableState<Boolean>,
    private val D: DensityScale,
    private val room: MutableState<LiveRoom?>,
    private val replayUrl: MutableState<String?>,
    private val exoRef: MutableState<ExoPlayer?>,
    private val replayError: MutableState<String?>,
    private val nav: NavActions,
    private val onBack: () -> Unit,
    private val inline: TaskContent?,
    private val replayQuality: MutableState<String>,
    private val speed: MutableState<Float>,
    private val replayQualities: MutableState<List<PlayQuality>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) { renderPlayerPane(

        fs,
        D,
        room,
        replayUrl,
        exoRef,
        replayError,
        nav,
        onBack,
        inline,
        replayQuality,
        speed,
        replayQualities,
        Modifier.fillMaxSize()
    ) }
}
