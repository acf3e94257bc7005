/*
 * Puts two calls behind a single d method: kind 0 calls CsChatSheetKt.PaddedBox with item cast to
 * a0.h_2, and any other kind calls NavLayoutKt.leadingPane with item cast to W.a_2. Both pass the
 * stored float, the composer and the flags with their low bit set.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.nav.NavLayoutKt;

public final class BadgeContent implements T3.p_2 {

    public final float size;
    public final int changed;
    // Selects which lambda body runs and how item is cast.
    public final int kind;
    public final Object item;

    /**
     * kind is the third argument, after the flags; item must have the type its kind casts to, or d
     * throws ClassCastException.
     */
    public BadgeContent(float f, int i, int i2, Object obj) {
        this.kind = i2;
        this.size = f;
        this.item = obj;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.PaddedBox(this.size, (a0.h_2) this.item, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).getClass();
                NavLayoutKt.leadingPane(this.size, (W.a_2) this.item, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
