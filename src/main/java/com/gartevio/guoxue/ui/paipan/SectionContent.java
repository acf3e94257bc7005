package com.gartevio.guoxue.ui.paipan;

import java.util.ArrayList;

public final class SectionContent implements T3.p_2 {

    public final String title;
    public final ArrayList stems;
    public final long color;
    public final int index;
    public final int changedBits;


    public SectionContent(String title, ArrayList stems, long color, int index, int changedBits) {
        this.title = title;
        this.stems = stems;
        this.color = color;
        this.index = index;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // Bit 0 is forced on, so changedBits 2 becomes 3 before A3.g_2.G.
        int changed = A3.g_2.G(changedBits | 1);
        PaipanPanel.StemsRow(title, stems, this.color, index, composer, changed);
        return G3.s_2.a;
    }
}
