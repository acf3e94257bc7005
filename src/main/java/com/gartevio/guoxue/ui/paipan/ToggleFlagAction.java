/*
 * Replaces the filter in filterState with a BaziCaseFilter.copy whose shensha argument is derived
 * from the current shensha and the stored item. The other field arguments are null, and 1007 is
 * passed last.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseFilter;

public final class ToggleFlagAction implements T3.a_2 {
    public final boolean add;
    public final String item;
    public final O.o0_2 filterState;

    public ToggleFlagAction(boolean add, String item, O.o0_2 filterState) {
        this.add = add;
        this.item = item;
        this.filterState = filterState;
    }

    @Override
    public final Object a() {
        // The add flag chooses H3.D_2.J over H3.D_2.L. Both read the shensha of the filter held
        // when a runs, not when the action was built.
        this.filterState.setValue(BaziCaseFilter.copy(
                (BaziCaseFilter) this.filterState.getValue(),
                null, null, null, null,
                this.add
                        ? H3.D_2.J(((BaziCaseFilter) this.filterState.getValue()).getShensha(), this.item)
                        : H3.D_2.L(((BaziCaseFilter) this.filterState.getValue()).getShensha(), this.item),
                null, null, null, null, 1007
        ));
        return G3.s_2.a;
    }
}
