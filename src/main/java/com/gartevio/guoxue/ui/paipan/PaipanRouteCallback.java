/*
 * Replays one of two composables with the same BaziContent and flag: mode 0 calls
 * PaipanScreenKt3.ConflictSection, and any other mode calls BaziHepanScreenKt.BirthDatePillars.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class PaipanRouteCallback implements T3.p_2 {
    public final boolean flag;
    public final BaziContent target;
    public final int changedBits;
    public final int mode;

    /**
     * mode comes straight from the caller, so every value but 0 picks BirthDatePillars.
     */
    public PaipanRouteCallback(BaziContent target, boolean flag, int changedBits, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int mode = this.mode;
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).intValue();
        switch (mode) {
            case 0:
                PaipanScreenKt3.ConflictSection(this.target, this.flag, composer, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
            default:
                BaziHepanScreenKt.BirthDatePillars(this.target, this.flag, composer, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
        }
    }
}
