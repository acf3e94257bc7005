/*
 * Replays HomeScreenKt.LiveCover with the stored HomeLive, scale, U0.e_2 value and a0.h_2 value.
 * Two ints go with it: changedFlags is ORed with 1 and passed through A3.g_2.G, while flags is
 * handed over as stored.
 */
package com.gartevio.guoxue.ui.home;

public final class HomeBannerLambda implements T3.p_2 {
    public final HomeLive state;
    public final float scale;
    public final U0.e_2 style;
    public final a0.h_2 navigator;
    public final int changedFlags;
    public final int flags;

    public HomeBannerLambda(HomeLive state, float scale, U0.e_2 style, a0.h_2 navigator,
                            int changedFlags, int flags) {
        this.state = state;
        this.scale = scale;
        this.style = style;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // Only changedFlags is altered. For example, changedFlags 2 and flags 4 reach LiveCover as
        // A3.g_2.G(3) and 4.
        int i = A3.g_2.G(this.changedFlags | 1);
        HomeScreenKt.LiveCover(this.state, this.scale, this.style, this.navigator, $composer, i, this.flags);
        return G3.s_2.a;
    }
}
