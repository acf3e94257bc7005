/*
 * Replays HomeScreenKt.LandscapeSectionList with a NavActions, a LayoutMetrics, two lists, a label
 * map, an enabled flag and two callbacks. These are the same eight types, in the same order, that
 * HomeMenuLambda's kind 0 hands to PortraitSectionList. The only value changed before the call is
 * the flags word, which gets bit 0 set and goes through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import java.util.Map;

public final class HomeTabLambda implements T3.p_2 {
    public final NavActions navItem;
    public final LayoutMetrics navTarget;
    public final List items;
    public final List sections;
    public final Map labels;
    public final boolean enabled;
    public final T3.l_2 onItemClick;
    public final T3.a_2 onRefresh;
    public final int changedFlags;

    public HomeTabLambda(NavActions navItem, LayoutMetrics navTarget, List items, List sections,
                         Map labels, boolean enabled, T3.l_2 onItemClick, T3.a_2 onRefresh,
                         int changedFlags) {
        this.navItem = navItem;
        this.navTarget = navTarget;
        this.items = items;
        this.sections = sections;
        this.labels = labels;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // A stored changedFlags of 4 reaches A3.g_2.G as 5, and d ignores its second argument's
        // value.
        int i = A3.g_2.G(this.changedFlags | 1);
        HomeScreenKt.LandscapeSectionList(this.navItem, this.navTarget, this.items, this.sections, this.labels,
                this.enabled, this.onItemClick, this.onRefresh, $composer, i);
        return G3.s_2.a;
    }
}
