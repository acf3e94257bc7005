/*
 * Controls a media3 ExoPlayer together with a stored state: classIds 0 and 1 both call
 * MingshiVlogPlayerKt.togglePlayback with the two, and any other classId calls the player's m with
 * false and then sets the state to TRUE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerStopAction implements T3.a_2 {
    public final int classId;
    public final ExoPlayer $player;
    public final O.o0_2 $sesEnded$delegate;

    public PlayerStopAction(ExoPlayer exoPlayer, O.o0_2 mutableState, int i) {
        this.classId = i;
        this.$player = exoPlayer;
        this.$sesEnded$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                MingshiVlogPlayerKt.togglePlayback(this.$player, this.$sesEnded$delegate);
                return G3.s_2.a;
            case 1:
                MingshiVlogPlayerKt.togglePlayback(this.$player, this.$sesEnded$delegate);
                return G3.s_2.a;
            default:
                this.$player.m(false);
                // Runs after m(false), so if that call throws, the state is left unchanged.
                this.$sesEnded$delegate.setValue(Boolean.TRUE);
                return G3.s_2.a;
        }
    }
}
