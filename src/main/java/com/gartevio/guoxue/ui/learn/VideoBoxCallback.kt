/*
 * Acts as a note's click action: it seeks the player to the note's second mark and then starts
 * playback, and does nothing without a player.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.NoteItem

internal class VideoBoxCallback(
    private val videoBox: PlayerControls?,
    private val n: NoteItem,
) : () -> Unit {
    override fun invoke() {
        videoBox?.seekToSec?.invoke(n.at_sec.toLong())
        videoBox?.play?.invoke()
    }
}
