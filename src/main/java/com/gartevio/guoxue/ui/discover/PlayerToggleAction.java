/*
 * Keeps a boolean O.o0_2 in step with the captured ExoPlayer: it flips or resets the state, then
 * calls player methods that depend on it.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerToggleAction implements T3.a_2 {
    public final int kind;
    public final ExoPlayer player;
    public final O.o0_2 playingState;

    public PlayerToggleAction(ExoPlayer player, O.o0_2 playingState, int kind) {
        this.kind = kind;
        this.player = player;
        this.playingState = playingState;
    }

    // Kind 0 toggles play/pause; any other kind restarts playback from the start.
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                O.o0_2 mutableState = this.playingState;
                // The state is written before it is read back, so the player call follows the new
                // value; starting from true, the state becomes false and Q is called.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                Boolean playing = (Boolean) mutableState.getValue();
                E1.B_2 playbackController = this.player;
                if (playing.booleanValue()) {
                    playbackController.H();
                } else {
                    playbackController.Q();
                }
                return G3.s_2.a;
            default:
                // The reset writes false first, then calls c0 with 0 and then H; it never reads
                // the old value, so repeated calls give the same result.
                this.playingState.setValue(Boolean.FALSE);
                E1.B_2 exoPlayer = this.player;
                exoPlayer.c0(0L);
                exoPlayer.H();
                return G3.s_2.a;
        }
    }
}
