/*
 * Stores one int, one mask and an untyped payload. On d it dispatches by kind to one of four
 * screen functions and casts the payload to the type that function needs. The payload must be a
 * NavActions for kind 0, a T3.a_2 for kind 1, a List for kind 2 and a T3.l_2 for any other kind. A
 * wrong pairing fails with ClassCastException only when d runs.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class ListSectionLambda implements T3.p_2 {
    public final int kind;
    public final int value;
    public final int changedBits;
    public final Object payload;

    public ListSectionLambda(Object payload, int value, int changedBits, int kind) {
        this.kind = kind;
        this.value = value;
        this.payload = payload;
        this.changedBits = changedBits;
    }

    /**
     * Shortcut that fixes kind 2, so a List payload built this way always reaches BaziTabRow.
     */
    public ListSectionLambda(int value, int changedBits, List payload) {
        this.kind = 2;
        this.payload = payload;
        this.value = value;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0: {
                // changedBits 0 becomes 1 here before A3.g_2.G.
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                // DiscoverContent takes the mask before the first argument and the payload last,
                // unlike the other three branches.
                DiscoverScreen.DiscoverContent(this.value, changedBitsValue, composer, (NavActions) this.payload);
                return G3.s_2.a;
            }
            case 1: {
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                com.gartevio.guoxue.ui.learn.TrialOverlayPanels.showTrialPanel(this.value, (T3.a_2) this.payload, composer, changedBitsValue);
                return G3.s_2.a;
            }
            case 2: {
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt.BaziTabRow((List) this.payload, this.value, composer, changedBitsValue);
                return G3.s_2.a;
            }
            default: {
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                com.gartevio.guoxue.ui.ucenter.UCenterSettingsKt.FontSizeSelector(this.value, (T3.l_2) this.payload, composer, changedBitsValue);
                return G3.s_2.a;
            }
        }
    }
}
