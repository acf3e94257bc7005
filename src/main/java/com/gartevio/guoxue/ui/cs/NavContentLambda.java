/*
 * Captures a NavActions, a callback and a flags word, and on each call to d passes them with the
 * composer to CsChatSheetKt.CsChatEntry, returning G3.s_2.a.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavContentLambda implements T3.p_2 {

    public final NavActions navState;
    public final int changed;
    public final T3.a_2 onAction;
    // Selects which lambda body runs; both render the same entry.
    public final int kind;

    /**
     * kind is the fourth argument; both branches of d make the identical call, so any value gives
     * the same result, with a changed of 4 sent as 5.
     */
    public NavContentLambda(NavActions navActions, T3.a_2 function0, int i, int i2) {
        this.kind = i2;
        this.navState = navActions;
        this.onAction = function0;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                CsChatSheetKt.CsChatEntry(this.navState, this.onAction, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                CsChatSheetKt.CsChatEntry(this.navState, this.onAction, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
