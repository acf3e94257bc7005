/*
 * Flips or resets a boolean O.o0_2 and then drives the captured ExoPlayer to match, with kind
 * picking which.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerMuteAction implements T3.a_2 {
    public final int kind;
    public final ExoPlayer player;
    public final O.o0_2 mutedState;

    public PlayerMuteAction(ExoPlayer player, O.o0_2 mutedState, int kind) {
        this.kind = kind;
        this.player = player;
        this.mutedState = mutedState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                O.o0_2 mutableState = this.mutedState;
                // The value is negated and written back, then read again, so the branch below acts
                // on the new value: false becomes true and H runs, while true becomes false and Q
                // runs.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                Boolean active = (Boolean) mutableState.getValue();
                E1.B_2 playbackController = this.player;
                if (active.booleanValue()) {
                    playbackController.H();
                } else {
                    playbackController.Q();
                }
                return G3.s_2.a;
            default:
                // Any other kind forces the state to false and calls m(true) on the player,
                // without reading the old value.
                this.mutedState.setValue(Boolean.FALSE);
                this.player.m(true);
                return G3.s_2.a;
        }
    }
}
