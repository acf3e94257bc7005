/*
 * Captures the twenty-three arguments for CourseListScreenPadKt.CourseListScreen plus three flag
 * words. When d is called it replays them, adding the O.k_2 composer and three changed values, and
 * returns G3.s_2.a. Order matters: the call passes the fields in constructor order, and several
 * neighbours share a type (List, boolean, T3.l_2), so a swap still compiles but sends values to
 * the wrong slot.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

public final class DiscoverUpdateLambda implements T3.p_2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;

    public final com.gartevio.guoxue.ui.nav.NavDestination page;

    public final T3.l_2 onLoad;

    public final List items;

    public final CourseMode config;

    public final int mode;

    public final T3.l_2 onSelect;

    public final T3.l_2 onRefresh;

    public final List secondaryItems;

    public final boolean enabled;

    public final String title;

    public final boolean selected;

    public final boolean visible;

    public final T3.a_2 onClick;

    public final T3.l_2 onChange;

    public final List tags;

    public final boolean pinned;

    public final String label;

    public final int count;

    public final boolean active;

    public final T3.a_2 onDone;

    public final T3.l_2 onFirst;

    public final T3.l_2 onSecond;
    /**
     * The target takes three changed values, one from each of these words, and only flagsA gets
     * bit 0 set.
     */
    public final int flagsA, flagsB, flagsC;
    public DiscoverUpdateLambda(com.gartevio.guoxue.ui.nav.NavActions navHost, com.gartevio.guoxue.ui.nav.NavDestination page, T3.l_2 onLoad, List items, CourseMode config, int mode, T3.l_2 onSelect, T3.l_2 onRefresh, List secondaryItems, boolean enabled, String title, boolean selected, boolean visible, T3.a_2 onClick, T3.l_2 onChange, List tags, boolean pinned, String label, int count, boolean active, T3.a_2 onDone, T3.l_2 onFirst, T3.l_2 onSecond, int flagsA, int flagsB, int flagsC) {
        this.navHost = navHost; this.page = page; this.onLoad = onLoad; this.items = items; this.config = config; this.mode = mode; this.onSelect = onSelect; this.onRefresh = onRefresh; this.secondaryItems = secondaryItems; this.enabled = enabled; this.title = title; this.selected = selected; this.visible = visible; this.onClick = onClick; this.onChange = onChange; this.tags = tags; this.pinned = pinned; this.label = label; this.count = count; this.active = active; this.onDone = onDone; this.onFirst = onFirst; this.onSecond = onSecond; this.flagsA = flagsA; this.flagsB = flagsB; this.flagsC = flagsC;
    }

    /**
     * The second argument must be a non-null Integer; intValue reads it and the value is then
     * discarded.
     */
    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        // flagsA 4 becomes 5 here, whereas flagsB and flagsC go to A3.g_2.G unchanged, so a 4 in
        // either of them stays 4.
        int changed = A3.g_2.G(this.flagsA | 1);
        int changed1 = A3.g_2.G(this.flagsB);
        int changed2 = A3.g_2.G(this.flagsC);
        com.gartevio.guoxue.ui.nav.NavActions navActions = this.navHost;
        com.gartevio.guoxue.ui.nav.NavDestination page = this.page;
        // changed, changed1 and changed2 go last, in the order A, B, C, after the composer.
        CourseListScreenPadKt.CourseListScreen(navActions, page, this.onLoad, this.items, this.config, this.mode, this.onSelect, this.onRefresh, this.secondaryItems, this.enabled, this.title, this.selected, this.visible, this.onClick, this.onChange, this.tags, this.pinned, this.label, this.count, this.active, this.onDone, this.onFirst, this.onSecond, composer, changed, changed1, changed2);
        return G3.s_2.a;
    }
}
