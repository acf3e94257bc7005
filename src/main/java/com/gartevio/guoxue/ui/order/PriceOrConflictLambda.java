/*
 * One class serves two composables that take an object and a boolean: switching_field 0 makes d
 * call BuyScreenKt.PriceSummary with $target cast to OrderPreview, and any other value calls
 * PaipanScreenKt3.ConflictSection with $target cast to BaziContent. Both get $expanded, the
 * composer passed to d and the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.OrderPreview;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;

public final class PriceOrConflictLambda implements p_2 {
    public final int $changed;
    public final boolean $expanded;
    public final Object $target;
    /** Selects which of the two composables {@link #d} restarts. */
    public final int switching_field;

    /**
     * The constructor accepts any Object and does not check it against variant; a target whose
     * type does not match the chosen branch fails with ClassCastException only when d runs.
     */
    public PriceOrConflictLambda(Object target, boolean expanded, int changed, int variant) {
        this.switching_field = variant;
        this.$target = target;
        this.$expanded = expanded;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int variant = this.switching_field;
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                break;
            default:
                int updatedFlags = g_2.G(this.$changed | 1);
                PaipanScreenKt3.ConflictSection((BaziContent) this.$target, this.$expanded, composer, updatedFlags);
                return s_2.a;
        }
        int updatedFlags2 = g_2.G(this.$changed | 1);
        BuyScreenKt.PriceSummary((OrderPreview) this.$target, this.$expanded, composer, updatedFlags2);
        return s_2.a;
    }
}
