/*
 * Turns CourseVideoScreens.togglePlay into a no-argument callback bound to one player and its
 * playing state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class TogglePlayAction(val exo: ExoPlayer, val playing: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        CourseVideoScreens.togglePlay(exo, playing)
    }
}
