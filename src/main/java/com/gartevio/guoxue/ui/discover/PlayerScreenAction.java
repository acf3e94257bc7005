/*
 * Repeats a call to FreePlayScreenPadKt.PlayerPanel with thirteen arguments captured at
 * construction, plus the composer given to d and two flag integers. It has no branches. It carries
 * the panel's inputs from one composition call to the next.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.VideoDetail;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PlayerScreenAction implements T3.p_2 {
    public final NavActions $nav;
    public final ExoPlayer $player;
    public final VideoDetail $video;
    public final String $videoId;
    public final String $title;
    public final boolean $autoPlay;
    public final long $startPosition;
    public final long $duration;
    public final boolean $controlsVisible;
    public final boolean $queueVisible;
    public final T3.a_2 $onBack;
    public final T3.a_2 $onShare;
    public final T3.a_2 $onRetry;
    public final int $$changed;
    public final int $$default;

    public PlayerScreenAction(NavActions navActions, ExoPlayer exoPlayer, VideoDetail videoDetail, String str, String str2, boolean z, long j, long j2, boolean z2, boolean z3, T3.a_2 onBack, T3.a_2 onShare, T3.a_2 onRetry, int i, int i2) {
        this.$nav = navActions;
        this.$player = exoPlayer;
        this.$video = videoDetail;
        this.$videoId = str;
        this.$title = str2;
        this.$autoPlay = z;
        this.$startPosition = j;
        this.$duration = j2;
        this.$controlsVisible = z2;
        this.$queueVisible = z3;
        this.$onBack = onBack;
        this.$onShare = onShare;
        this.$onRetry = onRetry;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        // Only $$changed is OR-ed with 1; $$default passes through A3.g_2.G unchanged.
        int changed = A3.g_2.G(this.$$changed | 1);
        int defaults = A3.g_2.G(this.$$default);
        T3.a_2 onShare = this.$onShare;
        T3.a_2 onRetry = this.$onRetry;
        // The argument order must match PlayerPanel exactly. The two booleans and the two longs
        // sit next to each other, so swapping a pair would still compile.
        FreePlayScreenPadKt.PlayerPanel(this.$nav, this.$player, this.$video, this.$videoId, this.$title, this.$autoPlay, this.$startPosition, this.$duration, this.$controlsVisible, this.$queueVisible, this.$onBack, onShare, onRetry, composer, changed, defaults);
        return G3.s_2.a;
    }
}
