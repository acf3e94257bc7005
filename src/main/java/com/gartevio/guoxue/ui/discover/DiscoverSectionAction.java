/*
 * Stores a navigator, a list and two ints, and replays them into freeCourseSection each time d is
 * called with a composer, using flags ORed with 1 as the flag word.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverSectionAction implements T3.p_2 {

    public final NavActions navigator;
    public final List items;
    public final int count;
    public final int index;
    public final int flags;

    public DiscoverSectionAction(NavActions navigator, List items, int count, int index, int flags) {
        this.navigator = navigator;
        this.items = items;
        // count and index go to freeCourseSection in that order, ahead of the composer.
        this.count = count;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlags = A3.g_2.G(this.flags | 1);
        DiscoverScreenKt2.freeCourseSection(this.navigator, this.items, this.count, this.index, composer, updatedFlags);
        return G3.s_2.a;
    }
}
