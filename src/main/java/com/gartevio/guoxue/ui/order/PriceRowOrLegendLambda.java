/*
 * Backs either BuyScreenKt.PriceRow or PaipanScreenKt3.LegendItem with the same label, value and
 * long amount, chosen by which constructor built the instance: (label, value, amount, changed)
 * sets switching_field 0 for PriceRow, and (amount, label, value, changed) sets 1 for LegendItem.
 * In both branches d passes the flags first, then the amount, the composer, the label and the
 * value.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;

public final class PriceRowOrLegendLambda implements p_2 {
    public final int $changed;
    public final long $amount;
    public final String $label;
    public final String $value;
    /** Selects which of the two composables {@link #d} restarts. */
    public final int switching_field;

    public PriceRowOrLegendLambda(String label, String value, long amount, int changed) {
        this.switching_field = 0;
        this.$label = label;
        this.$value = value;
        this.$amount = amount;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int variant = this.switching_field;
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                int updatedFlags = g_2.G(this.$changed | 1);
                String label = this.$label;
                String value = this.$value;
                // The call order differs from the constructor order, with flags first and the
                // strings last; a stored $changed of 2 is passed as g_2.G(3).
                BuyScreenKt.PriceRow(updatedFlags, this.$amount, composer, label, value);
                return s_2.a;
            default:
                int updatedFlags2 = g_2.G(this.$changed | 1);
                PaipanScreenKt3.LegendItem(updatedFlags2, this.$amount, composer, this.$label, this.$value);
                return s_2.a;
        }
    }

    public PriceRowOrLegendLambda(long amount, String label, String value, int changed) {
        this.switching_field = 1;
        this.$amount = amount;
        this.$label = label;
        this.$value = value;
        this.$changed = changed;
    }
}
