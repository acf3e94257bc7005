/*
 * Replays HomeScreenKt.SubscribeButton with the stored HomeLive, options map, change callback and
 * a0.h_2 value. changedFlags goes through A3.g_2.G after bit 0 is set, and flags is passed on
 * untouched as the last argument.
 */
package com.gartevio.guoxue.ui.home;

import java.util.Map;

public final class HomeContentLambda implements T3.p_2 {
    public final HomeLive state;
    public final Map options;
    public final T3.l_2 onChange;
    public final a0.h_2 navigator;
    public final int changedFlags;
    /**
     * Unlike changedFlags, this value is neither ORed with 1 nor run through A3.g_2.G, so a stored
     * 0 reaches SubscribeButton as 0.
     */
    public final int flags;

    public HomeContentLambda(HomeLive state, Map options, T3.l_2 onChange, a0.h_2 navigator,
                             int changedFlags, int flags) {
        this.state = state;
        this.options = options;
        this.onChange = onChange;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        int i = A3.g_2.G(this.changedFlags | 1);
        HomeScreenKt.SubscribeButton(this.state, this.options, this.onChange, this.navigator, $composer, i, this.flags);
        return G3.s_2.a;
    }
}
