/*
 * Replays HomeScreenKt.HomeContent, a call with twelve data and callback arguments plus two flag
 * words. The layout values, the two lists, the label map, the loading and enabled flags and the
 * three callbacks pass through as stored, in constructor order. The two flag words are prepared
 * differently before the call, and d ignores the value of its second argument.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import java.util.Map;

public final class HomeListLambda implements T3.p_2 {
    public final NavActions navItem;
    public final LayoutMode navGroup;
    public final LayoutMetrics navTarget;
    public final int columns;
    public final boolean loading;
    public final List items;
    public final List sections;
    public final Map labels;
    public final boolean enabled;
    public final T3.l_2 onItemClick;
    public final T3.a_2 onRefresh;
    public final T3.l_2 onSelect;
    /**
     * The first flag word, whose bit 0 d sets before passing it through A3.g_2.G.
     */
    public final int changedFlags;
    /**
     * The second flag word, which d passes through A3.g_2.G without setting any bit.
     */
    public final int changedFlags2;

    public HomeListLambda(NavActions navItem, LayoutMode navGroup, LayoutMetrics navTarget, int columns,
                          boolean loading, List items, List sections, Map labels, boolean enabled,
                          T3.l_2 onItemClick, T3.a_2 onRefresh, T3.l_2 onSelect,
                          int changedFlags, int changedFlags2) {
        this.navItem = navItem;
        this.navGroup = navGroup;
        this.navTarget = navTarget;
        this.columns = columns;
        this.loading = loading;
        this.items = items;
        this.sections = sections;
        this.labels = labels;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        int i = A3.g_2.G(this.changedFlags | 1);
        // With changedFlags 8 and changedFlags2 8, A3.g_2.G receives 9 for the first and 8 for the
        // second.
        int i2 = A3.g_2.G(this.changedFlags2);
        HomeScreenKt.HomeContent(this.navItem, this.navGroup, this.navTarget, this.columns, this.loading, this.items,
                this.sections, this.labels, this.enabled, this.onItemClick, this.onRefresh, this.onSelect,
                $composer, i, i2);
        return G3.s_2.a;
    }
}
