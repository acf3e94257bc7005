/*
 * Calls Q() on the stored ExoPlayer when classId is 0, and otherwise calls m with the opposite of
 * s().
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerToggleAction2 implements T3.a_2 {
    public final int classId;
    public final ExoPlayer $player;

    public PlayerToggleAction2(ExoPlayer exoPlayer, int i) {
        this.classId = i;
        this.$player = exoPlayer;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                this.$player.Q();
                return G3.s_2.a;
            default:
                ExoPlayer exoPlayer = this.$player;
                // true ^ b equals !b: if s() returns false, m gets true, and if it returns true, m
                // gets false.
                exoPlayer.m(true ^ exoPlayer.s());
                return G3.s_2.a;
        }
    }
}
