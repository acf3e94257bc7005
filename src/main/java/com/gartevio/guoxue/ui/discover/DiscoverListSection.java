/*
 * Replays a list, a count and a W.a_2 holder into chunkedGrid each time d is called, with index
 * ORed with 1 as the flag word.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

public final class DiscoverListSection implements T3.p_2 {

    public final List items;
    public final int count;
    public final W.a_2 holder;
    public final int index;

    public DiscoverListSection(List items, int count, W.a_2 holder, int index) {
        this.items = items;
        this.count = count;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).getClass();
        int updatedFlags = A3.g_2.G(this.index | 1);
        // The list and count go to chunkedGrid as given; d neither checks nor trims them.
        DiscoverScreenKt2.chunkedGrid(this.items, this.count, this.holder, composer, updatedFlags);
        return G3.s_2.a;
    }
}
