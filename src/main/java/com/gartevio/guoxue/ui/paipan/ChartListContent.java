package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ChartListContent implements T3.p_2 {

    public final String label;
    public final List options;
    public final List selections;
    public final int index;
    public final boolean enabled;
    public final T3.l_2 onSelect;
    public final int changedBits;


    public ChartListContent(String label, List options, List selections, int index, boolean enabled, T3.l_2 onSelect,
                            int changedBits) {
        this.label = label;
        this.options = options;
        this.selections = selections;
        this.index = index;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // Only bit 0 is added to changedBits here; bits already set stay set, so 7 stays 7 and 6
        // becomes 7.
        int changed = A3.g_2.G(changedBits | 1);
        PaipanPanel.SelectableRows(label, options, selections, index, enabled, onSelect, composer, changed);
        return G3.s_2.a;
    }
}
