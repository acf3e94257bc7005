/*
 * Replays HomeScreenKt.HeroSection with count, the derived flags, d's first argument cast to
 * O.k_2, the NavActions and the visible flag, in that order.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class HomeHeaderLambda implements T3.p_2 {
    public final NavActions navItem;
    public final int count;
    public final boolean visible;
    public final int changedFlags;

    public HomeHeaderLambda(NavActions navItem, int count, boolean visible, int changedFlags) {
        this.navItem = navItem;
        this.count = count;
        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // A stored changedFlags of 0 reaches A3.g_2.G as 1, and the second argument of d plays no
        // part.
        int i = A3.g_2.G(this.changedFlags | 1);
        HomeScreenKt.HeroSection(this.count, i, $composer, this.navItem, this.visible);
        return G3.s_2.a;
    }
}
