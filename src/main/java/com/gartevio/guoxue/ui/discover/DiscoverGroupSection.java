/*
 * Forwards its captured navigator, count, two lists, select callback and content lambda to
 * SearchIdleBody whenever d is called with a composer. The second argument of d must be a non-null
 * Integer, but its value is not used.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverGroupSection implements T3.p_2 {

    public final NavActions navigator;
    public final int count;
    public final List items;
    public final List extras;
    public final T3.a_2 onSelect;
    public final T3.l_2 content;
    /**
     * Serves only as the flag word; d ORs it with 1 before passing it to A3.g_2.G.
     */
    public final int index;

    public DiscoverGroupSection(NavActions navigator, int count, List items, List extras, T3.a_2 onSelect, T3.l_2 content, int index) {
        this.navigator = navigator;
        this.count = count;
        this.items = items;
        this.extras = extras;
        this.onSelect = onSelect;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlags = A3.g_2.G(this.index | 1);
        SearchScreenPadKt.SearchIdleBody(this.navigator, this.count, this.items, this.extras, this.onSelect, this.content, composer, updatedFlags);
        return G3.s_2.a;
    }
}
