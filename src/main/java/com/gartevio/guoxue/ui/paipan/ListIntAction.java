/*
 * Replays PaipanComposablesKt.SingleSelectList with a stored sublist, view value, pick callback
 * and page, adding the composer given to d.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ListIntAction implements T3.p_2 {
    public final List $subList;
    public final int $view;
    public final T3.l_2 $pick;
    public final int $page;
    public final int $$dirty;
    public final int $$dirty2;

    public ListIntAction(List subList, int view, T3.l_2 pick, int page, int dirty, int dirty2) {
        this.$subList = subList;
        this.$view = view;
        this.$pick = pick;
        this.$page = page;
        this.$$dirty = dirty;
        this.$$dirty2 = dirty2;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // $$dirty gets bit 0 set and passes through A3.g_2.G. $$dirty2 becomes the final argument,
        // unchanged.
        int flags = A3.g_2.G(this.$$dirty | 1);
        PaipanComposablesKt.SingleSelectList(this.$subList, this.$view, this.$pick, this.$page, composer, flags, this.$$dirty2);
        return G3.s_2.a;
    }
}
