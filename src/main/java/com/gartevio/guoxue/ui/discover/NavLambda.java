/*
 * Turns a NavActions and a mask into a call to one of two screen functions, picked by kind.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavLambda implements T3.p_2 {
    public final int kind;
    public final NavActions nav;
    public final int index;

    public NavLambda(NavActions nav, int index, int kind) {
        this.kind = kind;
        this.nav = nav;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // The mask is computed once, before the switch; index 0 becomes 1.
        int changedBitsValue = A3.g_2.G(this.index | 1);
        // Kinds 0 and 1 both open SearchScreenKt.SearchScreen; every other kind calls
        // CertScreenKt.CertScreen and then leaves the switch to reach the shared return.
        switch (this.kind) {
            case 0: {
                SearchScreenKt.SearchScreen(this.nav, composer, changedBitsValue);
                return G3.s_2.a;
            }
            case 1: {
                SearchScreenKt.SearchScreen(this.nav, composer, changedBitsValue);
                return G3.s_2.a;
            }
            default: {
                com.gartevio.guoxue.ui.ucenter.CertScreenKt.CertScreen(this.nav, composer, changedBitsValue);
            }
        }
        return G3.s_2.a;
    }
}
