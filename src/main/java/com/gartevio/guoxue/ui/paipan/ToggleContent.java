package com.gartevio.guoxue.ui.paipan;

public final class ToggleContent implements T3.p_2 {

    public final boolean matched;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final int changedBits;


    public ToggleContent(boolean matched, boolean enabled, T3.a_2 onClick, int changedBits) {
        this.matched = matched;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // As in the other content classes here, bit 0 is forced on; 6 becomes 7.
        int changed = A3.g_2.G(changedBits | 1);
        BaziHepanScreenKt.MatchButton(matched, enabled, onClick, composer, changed);
        return G3.s_2.a;
    }
}
