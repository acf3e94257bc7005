/*
 * Replays one of two title-and-count calls: mode 0 calls HomeScreenKt.NavTabItem, and any other
 * mode calls LearnScreenKt.LearnTopBar. Both receive the same arguments in the same order: count,
 * the derived flags, d's first argument cast to O.k_2, onClick and title.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.ui.learn.LearnScreenKt;

public final class HomeActionLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int mode;
    public final String title;
    public final int count;
    public final T3.a_2 onClick;
    public final int changedFlags;

    /**
     * mode is the last parameter, after changedFlags, so callers must keep the two ints in this
     * order.
     */
    public HomeActionLambda(String title, int count, T3.a_2 onClick, int changedFlags, int mode) {
        this.mode = mode;
        this.title = title;
        this.count = count;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        switch (this.mode) {
            // default is written before case 0, but a switch still picks case 0 for mode 0. Only
            // other values reach this branch.
            default: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                LearnScreenKt.LearnTopBar(this.count, i, $composer, this.onClick, this.title);
                return G3.s_2.a;
            }
            case 0: {
                ((Number) p2).intValue();
                // This branch builds the flags the same way as the default: a stored 8 reaches
                // A3.g_2.G as 9.
                int i = A3.g_2.G(this.changedFlags | 1);
                HomeScreenKt.NavTabItem(this.count, i, $composer, this.onClick, this.title);
                return G3.s_2.a;
            }
        }
    }
}
