package com.gartevio.guoxue.ui.paipan;

public final class PanelContent2 implements T3.p_2 {

    public final PaipanLayout.Cell cell;
    public final PaipanLayout.Block block;
    public final int index;
    public final boolean selected;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final T3.a_2 content;
    public final int changedBits;


    public PanelContent2(PaipanLayout.Cell cell, PaipanLayout.Block block, int index, boolean selected,
                         boolean enabled, T3.a_2 onClick, T3.a_2 content, int changedBits) {
        this.cell = cell;
        this.block = block;
        this.index = index;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // changedBits with bit 0 set is run through A3.g_2.G before the call; 0 becomes 1, 1 stays
        // 1.
        int changed = A3.g_2.G(changedBits | 1);
        PaipanLayout.Cell c = cell;
        PaipanLayout.Block b = block;

        PaipanCardKt.GongCard(c, b, index, selected, enabled, onClick, content, composer, changed);
        return G3.s_2.a;
    }
}
