/*
 * Bundles arguments for one of two composables, picked by mode. Mode 0 comes from the BaziContent
 * constructor and calls PaipanScreenKt3.ChartSection. Mode 1 comes from the DensityScale
 * constructor and calls SettingsScreenKt.SettingsSwitch. data, payload and callback are typed
 * loosely so that one set of fields serves both, and d casts them back to the types its
 * constructor took.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;

public final class PaipanDialogCallback implements T3.p_2 {
    public final boolean flag;
    public final boolean flag2;
    public final Object data;
    public final Object payload;
    /**
     * Declared as G3.c_2 so it can hold either the T3.a_2 of mode 0 or the T3.l_2 of mode 1.
     */
    public final G3.c_2 callback;
    public final int changedBits;
    public final int mode;

    public PaipanDialogCallback(BaziContent data, boolean flag, boolean flag2, T3.a_2 payload, T3.a_2 callback, int changedBits) {
        this.mode = 0;
        this.data = data;
        this.flag = flag;
        this.flag2 = flag2;
        this.payload = payload;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    public PaipanDialogCallback(DensityScale data, String payload, boolean flag, boolean flag2, T3.l_2 callback, int changedBits) {
        this.mode = 1;
        this.data = data;
        this.payload = payload;
        this.flag = flag;
        this.flag2 = flag2;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Only mode 1 is tested explicitly. Mode 0, the only other value the constructors set,
        // takes the default branch.
        switch (this.mode) {
            case 1:
                O.k_2 composer = (O.k_2) obj;
                ((Number) obj2).getClass();
                SettingsScreenKt.SettingsSwitch((DensityScale) this.data, (String) this.payload, this.flag, this.flag2, (T3.l_2) this.callback, composer, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Number) obj2).getClass();
                // In this branch payload is the first T3.a_2 from the constructor and callback the
                // second, passed in that order.
                PaipanScreenKt3.ChartSection((BaziContent) this.data, this.flag, this.flag2, (T3.a_2) this.payload, (T3.a_2) this.callback, composer2, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
        }
    }
}
