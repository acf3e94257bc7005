package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziHepanSlot;

public final class ChartContent implements T3.p_2 {

    public final BaziHepanSlot slot;
    public final int index;
    public final boolean flag;
    public final T3.a_2 items;
    public final T3.a_2 callback;
    public final a0.h_2 modifier;
    public final int changedBits;


    public ChartContent(BaziHepanSlot slot, int index, boolean flag, T3.a_2 items,
                        T3.a_2 callback, a0.h_2 modifier, int changedBits) {
        this.slot = slot;
        this.index = index;
        this.flag = flag;
        this.items = items;
        this.callback = callback;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // changedBits with bit 0 forced on goes through A3.g_2.G; 2 becomes 3 before the call.
        int changed = A3.g_2.G(changedBits | 1);
        T3.a_2 callbackAction = callback;
        a0.h_2 targetModifier = modifier;
        BaziHepanScreenKt.ChartSlot(slot, index, this.flag, items, callbackAction, targetModifier, composer, changed);
        return G3.s_2.a;
    }
}
