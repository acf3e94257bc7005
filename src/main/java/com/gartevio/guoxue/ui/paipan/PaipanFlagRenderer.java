/*
 * Keeps two booleans, two ints, a callback and two flag words, and on each call to d draws
 * ToggleRow with them and the first argument, returning G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanFlagRenderer implements T3.p_2 {
    public final boolean flagA;
    public final int value1;
    public final int value2;
    public final boolean flagB;
    public final T3.l_2 callback;
    public final int changedFlags;
    public final int changedFlags2;

    public PaipanFlagRenderer(boolean flagA, int value1, int value2, boolean flagB, T3.l_2 callback, int changedFlags, int changedFlags2) {
        this.flagA = flagA;
        this.value1 = value1;
        this.value2 = value2;
        this.flagB = flagB;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int updatedFlags = A3.g_2.G(changedFlags | 1);
        T3.l_2 function1 = callback;
        // changedFlags2 is passed as stored, while changedFlags first gets bit 0 set and goes
        // through A3.g_2.G.
        int i = changedFlags2;
        PaipanComposablesKt.ToggleRow(flagA, value1, value2, flagB, function1, composer, updatedFlags, i);
        return G3.s_2.a;
    }
}
