/*
 * Keeps all nine arguments of BaziChartPanel.showColumns, from the text and the value list through
 * the two U0.e_2 edges to the pick callback. It replays that call with the composer passed to d.
 * The flags are derived from $$dirty alone.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ListSettingsAction implements T3.p_2 {
    public final String $text;
    public final List $values;
    public final int $picked;
    public final boolean $focused;
    public final float $progress;
    public final U0.e_2 $startEdge;
    public final U0.e_2 $endEdge;
    public final boolean $show;
    public final T3.l_2 $onPick;
    public final int $$dirty;

    public ListSettingsAction(String text, List values, int picked, boolean focused, float progress, U0.e_2 startEdge, U0.e_2 endEdge, boolean show, T3.l_2 onPick, int dirty) {
        this.$text = text;
        this.$values = values;
        this.$picked = picked;
        this.$focused = focused;
        this.$progress = progress;
        this.$startEdge = startEdge;
        this.$endEdge = endEdge;
        this.$show = show;
        this.$onPick = onPick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument of d must be a non-null Integer, since it is unboxed, but its value
        // is not used. A dirty of 8 becomes 9 before A3.g_2.G.
        int flags = A3.g_2.G(this.$$dirty | 1);
        BaziChartPanel.showColumns(this.$text, this.$values, this.$picked, this.$focused, this.$progress, this.$startEdge, this.$endEdge, this.$show, this.$onPick, composer, flags);
        return G3.s_2.a;
    }
}
