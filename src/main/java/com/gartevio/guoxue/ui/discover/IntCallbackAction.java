/*
 * Delivers one stored integer in one of three ways, selected by kind. Kind 0 shares a MingshiItem
 * with it, kind 1 passes it to a callback, and any other kind hands it to the int state's k
 * method.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;

public final class IntCallbackAction implements T3.a_2 {
    public final int $kind;
    public final Object $item;
    public final int $seekMs;

    public IntCallbackAction(int i, int i2, Object obj) {
        this.$kind = i2;
        this.$item = obj;
        this.$seekMs = i;
    }

    @Override
    public final Object a() {
        int i = this.$kind;
        if (i == 0) {
            MingshiVlogPlayerKt.Share((MingshiItem) this.$item, this.$seekMs);
            return G3.s_2.a;
        }
        if (i != 1) {
            ((O.l0_2) this.$item).k(this.$seekMs);
            return G3.s_2.a;
        }
        T3.l_2 callback = (T3.l_2) this.$item;
        Integer numValueOf = this.$seekMs;
        callback.invoke(numValueOf);
        return G3.s_2.a;
    }

    /**
     * This constructor always sets kind 2, so a() takes the int-state branch.
     */
    public IntCallbackAction(int i, O.l0_2 intState) {
        this.$kind = 2;
        this.$seekMs = i;
        this.$item = intState;
    }
}
