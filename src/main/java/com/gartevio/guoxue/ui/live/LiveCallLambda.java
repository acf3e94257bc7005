/*
 * Holds the arguments for one of three small draw calls and picks the call by kind in d(): kind 0
 * draws a tab chip, kind 1 an option chip, and any other kind a case card. The BaziContent
 * constructor fixes kind at 2. The String constructor takes kind from its caller, and any value
 * outside 0 and 1 there reaches the case-card branch and fails the BaziContent cast.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.PaipanCaseCardKt;
import com.gartevio.guoxue.ui.paipan.PaipanOptionRowKt;

public final class LiveCallLambda implements T3.p_2 {
    public final int kind;
    /**
     * A String label for kinds 0 and 1, a BaziContent for kind 2; the matching cast happens in
     * d().
     */
    public final Object cnt;
    /**
     * A T3.a_2 for the two chip kinds and an N3.a_2 for the case card.
     */
    public final Object onRequestVideoSource;
    public final boolean $enabled;
    public final int $$changed;

    public LiveCallLambda(BaziContent cnt, N3.a_2 onRequestVideoSource, boolean enabled, int changed) {
        this.kind = 2;
        this.cnt = cnt;
        this.onRequestVideoSource = onRequestVideoSource;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    public LiveCallLambda(String cnt, boolean enabled, T3.a_2 onRequestVideoSource, int changed, int kind) {
        this.kind = kind;
        this.cnt = cnt;
        this.$enabled = enabled;
        this.onRequestVideoSource = onRequestVideoSource;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        switch (this.kind) {
            case 0:
                LiveShelfSheets.tabChip((String) this.cnt, this.$enabled, (T3.a_2) this.onRequestVideoSource, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 1:
                PaipanOptionRowKt.OptionChip((String) this.cnt, this.$enabled, (T3.a_2) this.onRequestVideoSource, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            // CaseCard takes its arguments in a different order from the chips: content, callback,
            // then the boolean.
            default:
                PaipanCaseCardKt.CaseCard((BaziContent) this.cnt, (N3.a_2) this.onRequestVideoSource, this.$enabled, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
        }
    }
}
