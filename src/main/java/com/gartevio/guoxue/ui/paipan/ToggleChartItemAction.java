package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseFilter;

public final class ToggleChartItemAction implements T3.a_2 {
    public final boolean append;
    public final String itemKey;
    public final O.o0_2 recordState;

    public ToggleChartItemAction(boolean append, String itemKey, O.o0_2 recordState) {
        this.append = append;
        this.itemKey = itemKey;
        this.recordState = recordState;
    }

    @Override
    public final Object a() {
        O.o0_2 target = recordState;
        // append true passes ganzhi and itemKey through H3.D_2.J, false through H3.D_2.L;
        // recordState is read again for ganzhi within this same expression.
        target.setValue(BaziCaseFilter.copy$default((BaziCaseFilter) target.getValue(), null, append
                ? H3.D_2.J(((BaziCaseFilter) target.getValue()).getGanzhi(), itemKey)
                : H3.D_2.L(((BaziCaseFilter) target.getValue()).getGanzhi(), itemKey), null, null, null, null, null,
                null, null, 1021));
        return G3.s_2.a;
    }
}
