/*
 * Replaces one cell of the BaziCaseFilter held in listState with the received string, storing a
 * new copy instead of changing the old value.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.ArrayList;

import com.gartevio.guoxue.data.BaziCaseFilter;

public final class ListItemSetterAction implements T3.l_2 {
    public final O.o0_2 listState;
    public final int index;

    public ListItemSetterAction(int index, O.o0_2 listState) {
        this.listState = listState;
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        String str = (String) o;

        BaziCaseFilter baziCaseFilter = (BaziCaseFilter) this.listState.getValue();

        // The cells are copied into a fresh list first; index must lie inside that list, or set
        // throws.
        ArrayList list = H3.t_2.B0(((BaziCaseFilter) this.listState.getValue()).getCells());
        list.set(this.index, str);

        // All fields except cells come from the value read at the start.
        this.listState.setValue(BaziCaseFilter.copy(baziCaseFilter, null, null, list, null, null, null, null, null, null, 1019));

        return G3.s_2.a;
    }

}
