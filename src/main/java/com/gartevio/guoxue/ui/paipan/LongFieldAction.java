/*
 * Stores a string, a line count, a clickable flag and a long for BaziChartPanel.SectionLabel, and
 * re-issues that call on each d.
 */
package com.gartevio.guoxue.ui.paipan;

public final class LongFieldAction implements T3.p_2 {
    public final String $style;
    public final int $maxLines;
    public final boolean $clickable;
    public final long $pickedHistory;
    public final int $$dirty;
    public final int $$dirty1;

    public LongFieldAction(String style, int maxLines, boolean clickable, long pickedHistory, int dirty, int dirty1) {
        this.$style = style;
        this.$maxLines = maxLines;
        this.$clickable = clickable;
        this.$pickedHistory = pickedHistory;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // The two flag values travel separately. $$dirty with bit 0 set goes through A3.g_2.G, and
        // $$dirty1 is appended as it is.
        int flags = A3.g_2.G(this.$$dirty | 1);
        BaziChartPanel.SectionLabel(this.$style, this.$maxLines, this.$clickable, this.$pickedHistory, composer, flags, this.$$dirty1);
        return G3.s_2.a;
    }
}
