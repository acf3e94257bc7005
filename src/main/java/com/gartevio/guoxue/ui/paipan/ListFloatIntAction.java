/*
 * Saves the arguments of PaipanComposablesKt.VerticalSelectionList, including the selection
 * callback, and issues that call again whenever d receives a composer.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ListFloatIntAction implements T3.p_2 {
    public final List $sublist;
    public final int $view;
    public final T3.l_2 $selected;
    public final int $order;
    public final float $suppressed;
    public final int $$dirty;

    public ListFloatIntAction(List sublist, int view, T3.l_2 selected, int order, float suppressed, int dirty) {
        this.$sublist = sublist;
        this.$view = view;
        this.$selected = selected;
        this.$order = order;
        this.$suppressed = suppressed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // There is only one dirty value here, so no trailing unchanged flag follows the composer.
        // Bit 0 is forced on before A3.g_2.G.
        int flags = A3.g_2.G(this.$$dirty | 1);
        PaipanComposablesKt.VerticalSelectionList(this.$sublist, this.$view, this.$selected, this.$order, this.$suppressed, composer, flags);
        return G3.s_2.a;
    }
}
