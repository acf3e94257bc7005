/*
 * Replays BaziCasesScreenKt.MeInfoHeader with a stored BaziUser, flag and T3.a_2 action whenever d
 * is called with a composer.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziUser;

public final class PaipanTextCallback implements T3.p_2 {
    public final BaziUser data;
    public final boolean flag;
    public final T3.a_2 action;
    public final int changedBits;

    public PaipanTextCallback(BaziUser data, boolean flag, T3.a_2 action, int changedBits) {
        this.data = data;
        this.flag = flag;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).intValue();
        // changedBits has bit 0 set, so 8 becomes 9, before A3.g_2.G receives it.
        BaziCasesScreenKt.MeInfoHeader(this.data, this.flag, this.action, composer, A3.g_2.G(this.changedBits | 1));
        return G3.s_2.a;
    }
}
