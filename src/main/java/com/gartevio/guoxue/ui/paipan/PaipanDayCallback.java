/*
 * Replays PaipanScreenKt3.CombinationSection with the stored BaziContent and flag each time d
 * receives a composer, then returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class PaipanDayCallback implements T3.p_2 {
    public final BaziContent target;
    public final boolean flag;
    public final int changedBits;

    public PaipanDayCallback(BaziContent target, boolean flag, int changedBits) {
        this.target = target;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // intValue only unboxes obj2, which throws if obj2 is null or not a Number. The result is
        // dropped.
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).intValue();
        PaipanScreenKt3.CombinationSection(this.target, this.flag, composer, A3.g_2.G(this.changedBits | 1));
        return G3.s_2.a;
    }
}
