/*
 * Wraps a DivinationSchool value and navigation actions so that each call to d renders
 * PaipanContent with the first argument and changedFlags with bit 0 set. Both mode branches make
 * the same call, so mode does not change what is drawn.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanDetailRenderer implements T3.p_2 {
    public final DivinationSchool data;
    public final NavActions navigation;
    public final int changedFlags;
    public final int mode;

    public PaipanDetailRenderer(DivinationSchool data, NavActions navigation, int changedFlags, int mode) {
        this.mode = mode;
        this.data = data;
        this.navigation = navigation;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                O.k_2 composer = (O.k_2) p1;
                // A3.g_2.G receives changedFlags | 1, so a stored 4 is passed in as 5.
                int updatedFlags = A3.g_2.G(changedFlags | 1);
                PaipanScreen.PaipanContent(data, navigation, composer, updatedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) p1;
                int updatedFlags2 = A3.g_2.G(changedFlags | 1);
                PaipanScreen.PaipanContent(data, navigation, composer2, updatedFlags2);
                return G3.s_2.a;
        }
    }
}
