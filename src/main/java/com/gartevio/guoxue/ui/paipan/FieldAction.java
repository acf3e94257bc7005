/*
 * Stores the arguments of BaziChartPanel.LabeledBox and replays that call on each d, adding the
 * composer supplied at call time.
 */
package com.gartevio.guoxue.ui.paipan;

public final class FieldAction implements T3.p_2 {
    public final int $textRes;
    public final U0.e_2 $boxScale;
    public final boolean $indent;
    public final W.a_2 $level;
    public final int $$dirty;
    public final int $$dirty1;

    public FieldAction(int textRes, U0.e_2 boxScale, boolean indent, W.a_2 level, int dirty, int dirty1) {
        this.$textRes = textRes;
        this.$boxScale = boxScale;
        this.$indent = indent;
        this.$level = level;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first dirty value gets bit 0 set and goes through A3.g_2.G. $$dirty1 is
        // forwarded unchanged as the last argument.
        int flags = A3.g_2.G(this.$$dirty | 1);
        BaziChartPanel.LabeledBox(this.$textRes, this.$boxScale, this.$indent, this.$level, composer, flags, this.$$dirty1);
        return G3.s_2.a;
    }
}
