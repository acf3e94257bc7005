/*
 * Acts on a media3 ExoPlayer and a stored state: classId 0 hands both to
 * CourseVideoScreens.togglePlayPause, while any other value sets the state to TRUE and then passes
 * the player's b0() value, rebuilt through a() and f(2, true), to D.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerResetAction implements T3.a_2 {
    public final int classId;
    public final ExoPlayer $player;
    public final O.o0_2 $sliderPos$delegate;

    public PlayerResetAction(ExoPlayer exoPlayer, O.o0_2 mutableState, int i) {
        this.classId = i;
        this.$player = exoPlayer;
        this.$sliderPos$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                CourseVideoScreens.togglePlayPause(this.$player, this.$sliderPos$delegate);
                return G3.s_2.a;
            default:
                // The state is set before the player call, so it is already TRUE even if that call
                // throws.
                this.$sliderPos$delegate.setValue(Boolean.TRUE);
                ExoPlayer exoPlayer = this.$player;
                exoPlayer.D(exoPlayer.b0().a().f(2, true).a());
                return G3.s_2.a;
        }
    }
}
