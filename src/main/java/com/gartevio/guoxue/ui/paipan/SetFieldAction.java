/*
 * Replaces the filter in filterState with a BaziCaseFilter.copy of it. The fourth field argument
 * is null when clear is true and the stored text otherwise, the other field arguments are null,
 * and 1015 is passed last.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseFilter;

public final class SetFieldAction implements T3.a_2 {
    public final boolean clear;
    public final String text;
    public final O.o0_2 filterState;

    public SetFieldAction(boolean clear, String text, O.o0_2 filterState) {
        this.clear = clear;
        this.text = text;
        this.filterState = filterState;
    }

    @Override
    public final Object a() {
        this.filterState.setValue(BaziCaseFilter.copy(
                (BaziCaseFilter) this.filterState.getValue(),
                null, null, null, this.clear ? null : this.text,
                null, null, null, null, null, 1015
        ));
        return G3.s_2.a;
    }
}
