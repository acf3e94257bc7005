/*
 * Controls an ExoPlayer together with a paused-flag state. Kind 0 hands both to
 * MingshiVlogPlayerKt.togglePlayback, and any other kind forces a pause.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerPauseAction implements T3.a_2 {
    public final int $kind;
    public final ExoPlayer $player;
    public final O.o0_2 $isPaused$delegate;

    public PlayerPauseAction(ExoPlayer exoPlayer, O.o0_2 mutableState, int i) {
        this.$kind = i;
        this.$player = exoPlayer;
        this.$isPaused$delegate = mutableState;
    }

    @Override
    public final Object a() {
        int i = this.$kind;
        if (i == 0) {
            MingshiVlogPlayerKt.togglePlayback(this.$player, this.$isPaused$delegate);
            return G3.s_2.a;
        }
        // Playback stops first, then the flag is set to TRUE, so the state matches the player.
        this.$player.setPlayWhenReady(false);
        O.o0_2 isPaused = this.$isPaused$delegate;
        isPaused.setValue(Boolean.TRUE);
        return G3.s_2.a;
    }
}
