/*
 * Carries the inputs of FreePlayScreenPadKt.FreePlayScreenPad between composition calls. d passes
 * the stored kind, navigation, player, video details, id, title, autoplay flag, start position,
 * duration and profile action, followed by the composer and the changed flags. The kind is passed
 * on as the first argument rather than used for branching here.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.VideoDetail;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class VideoPlayerAction implements T3.p_2 {
    public final int $kind;
    public final NavActions $nav;
    public final ExoPlayer $player;
    public final VideoDetail $video;
    public final String $videoId;
    public final String $title;
    public final boolean $autoPlay;
    public final long $startPosition;
    public final long $duration;
    public final T3.a_2 $profileAction;
    public final int $$changed;

    public VideoPlayerAction(int i, NavActions navActions, ExoPlayer exoPlayer, VideoDetail videoDetail, String str, String str2, boolean z, long j, long j2, T3.a_2 profileAction, int i2) {
        this.$kind = i;
        this.$nav = navActions;
        this.$player = exoPlayer;
        this.$video = videoDetail;
        this.$videoId = str;
        this.$title = str2;
        this.$autoPlay = z;
        this.$startPosition = j;
        this.$duration = j2;
        this.$profileAction = profileAction;
        this.$$changed = i2;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        // As in the other composable wrappers, the stored flags are OR-ed with 1 before A3.g_2.G,
        // and p1 is never read.
        int changed = A3.g_2.G(this.$$changed | 1);
        FreePlayScreenPadKt.FreePlayScreenPad(this.$kind, this.$nav, this.$player, this.$video, this.$videoId, this.$title, this.$autoPlay, this.$startPosition, this.$duration, this.$profileAction, composer, changed);
        return G3.s_2.a;
    }
}
