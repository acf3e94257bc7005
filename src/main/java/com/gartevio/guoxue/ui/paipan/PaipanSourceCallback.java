/*
 * Replays PaipanScreenKt3.ContentPanel with a stored BaziContent, two flags and an N3.a_2 source
 * whenever d is called with a composer. changedBits has bit 0 set before A3.g_2.G gets it, and
 * G3.s_2.a is returned.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class PaipanSourceCallback implements T3.p_2 {
    public final BaziContent target;
    public final boolean flag;
    public final boolean flag2;
    public final N3.a_2 source;
    public final int changedBits;

    public PaipanSourceCallback(BaziContent target, boolean flag, boolean flag2, N3.a_2 source, int changedBits) {
        this.target = target;
        this.flag = flag;
        this.flag2 = flag2;
        this.source = source;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        PaipanScreenKt3.ContentPanel(this.target, this.flag, this.flag2, this.source, composer, A3.g_2.G(this.changedBits | 1));
        return G3.s_2.a;
    }
}
