package com.gartevio.guoxue.ui.paipan;

public final class BlockContent implements T3.p_2 {

    public final PaipanLayout.Block indicator;
    public final long tint;
    public final T3.a_2 content;
    public final int changedBits;


    public BlockContent(PaipanLayout.Block indicator, long tint, T3.a_2 content, int changedBits) {
        this.indicator = indicator;
        this.tint = tint;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // Bit 0 is set on changedBits first, so 0 reaches A3.g_2.G as 1.
        int changed = A3.g_2.G(changedBits | 1);
        PaipanCardKt.TriIndicator(indicator, tint, content, composer, changed);
        return G3.s_2.a;
    }
}
