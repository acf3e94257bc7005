package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseFilter;

public final class SetChartNameAction implements T3.a_2 {
    public final boolean append;
    public final String name;
    public final O.o0_2 recordState;

    public SetChartNameAction(boolean append, String name, O.o0_2 recordState) {
        this.append = append;
        this.name = name;
        this.recordState = recordState;
    }

    @Override
    public final Object a() {
        O.o0_2 target = recordState;
        // When append is true null is passed in name's place, so name is used only when append is
        // false.
        target.setValue(BaziCaseFilter.copy$default((BaziCaseFilter) target.getValue(), append ? null : name,
                null, null, null, null, null, null, null, null, 1022));
        return G3.s_2.a;
    }
}
