/*
 * Holds the nine arguments for one CourseListScreenPadKt.catalogList call and replays them when d
 * runs with a composer. The constructor stores each value unchanged. d casts its first argument to
 * O.k_2, sets the low bit of the stored flags, and forwards every stored field in constructor
 * order.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavDestination;
import java.util.List;

public final class DiscoverBundleRenderer implements T3.p_2 {
    public final List items;
    public final int index;
    public final boolean enabled;
    public final NavDestination navigator;
    public final T3.l_2 onClickA;
    public final T3.l_2 onClickB;
    public final T3.a_2 onAction;
    public final T3.l_2 onLongClick;
    public final int flags;

    public DiscoverBundleRenderer(List items, int index, boolean enabled, NavDestination navigator, T3.l_2 onClickA, T3.l_2 onClickB, T3.a_2 onAction, T3.l_2 onLongClick, int flags) {
        this.items = items;
        this.index = index;
        this.enabled = enabled;
        this.navigator = navigator;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onAction = onAction;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).intValue();
        // The low bit is forced on before A3.g_2.G sees the value, so flags 4 becomes 5 and flags
        // 5 stays 5.
        int updatedFlags = A3.g_2.G(this.flags | 1);
        CourseListScreenPadKt.catalogList(items, index, enabled, navigator, onClickA, onClickB, onAction, onLongClick, composer, updatedFlags);
        return G3.s_2.a;
    }
}
