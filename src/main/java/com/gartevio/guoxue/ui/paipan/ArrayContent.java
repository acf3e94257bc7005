/*
 * Forwards a stored item list and index to PaipanPanel.HiddenStems whenever d is invoked, passing
 * the first argument on as the composer.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.ArrayList;

public final class ArrayContent implements T3.p_2 {

    public final ArrayList items;
    public final int index;
    public final int changedBits;


    public ArrayContent(ArrayList items, int index, int changedBits) {
        this.items = items;
        this.index = index;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // The lowest bit of changedBits is always forced on before A3.g_2.G; for example 4 becomes
        // 5.
        int changed = A3.g_2.G(this.changedBits | 1);
        PaipanPanel.HiddenStems(items, index, composer, changed);
        return G3.s_2.a;
    }
}
