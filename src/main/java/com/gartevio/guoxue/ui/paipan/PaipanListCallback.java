/*
 * Replays PaipanScreenKt3.PillarTableSection with a stored name, BaziContent, flag, list and
 * T3.l_2 callback each time d is called with a composer.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import java.util.List;

public final class PaipanListCallback implements T3.p_2 {
    public final BaziContent data;
    public final boolean flag;
    public final T3.l_2 callback;
    /**
     * The List is held by reference, so later changes to it by its owner show up on the next d
     * call.
     */
    public final List items;
    public final String name;
    public final int changedBits;

    public PaipanListCallback(String name, BaziContent data, boolean flag, List items, T3.l_2 callback, int changedBits) {
        this.name = name;
        this.data = data;
        this.flag = flag;
        this.items = items;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        // changedBits has its lowest bit forced on before A3.g_2.G receives it, and the result of
        // d is always G3.s_2.a.
        PaipanScreenKt3.PillarTableSection(this.name, this.data, this.flag, this.items, this.callback, composer, A3.g_2.G(this.changedBits | 1));
        return G3.s_2.a;
    }
}
