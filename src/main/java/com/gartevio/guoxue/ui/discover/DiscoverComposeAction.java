/*
 * Works in two modes. One constructor sets kind 0 and targets singleVideoSection; the other sets
 * kind 1 and targets DaliurenResultScreen. Because kind is final and only the constructors set it,
 * the constructor chosen fixes both the branch d takes and the runtime type held in items.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;

import java.util.List;

// kind 0 calls singleVideoSection, kind 1 calls DaliurenResultScreen
public final class DiscoverComposeAction implements T3.p_2 {

    public final int kind;
    public final NavActions navigator;
    /**
     * Holds a List in kind 0 and a String in kind 1. d casts it to match, so the two modes must
     * not be mixed.
     */
    public final Object items;
    public final int index;
    public final int extra;
    public final int flags;

    public DiscoverComposeAction(NavActions navigator, List items, int count, int index, int flags) {
        this.kind = 0;
        this.navigator = navigator;
        this.items = items;
        // The count argument is stored in index and the index argument in extra, and d passes them
        // to singleVideoSection in that same order.
        this.index = count;
        this.extra = index;
        this.flags = flags;
    }

    public DiscoverComposeAction(String route, NavActions navigator, int index, int extra, int flags) {
        this.kind = 1;
        this.items = route;
        this.navigator = navigator;
        this.index = index;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        Integer changed = (Integer) p2;
        switch (this.kind) {
            case 0: {
                changed.intValue();
                int updatedFlags = A3.g_2.G(this.flags | 1);
                DiscoverScreenKt2.singleVideoSection(this.navigator, (List) this.items, this.index, this.extra, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                changed.getClass();
                // In this mode extra, not flags, is the word ORed with 1, and flags is passed
                // unchanged as the last argument after it.
                int updatedFlags = A3.g_2.G(this.extra | 1);
                DaliurenResultScreenKt.DaliurenResultScreen((String) this.items, this.navigator, this.index, composer, updatedFlags, this.flags);
                return G3.s_2.a;
            }
        }
    }
}
