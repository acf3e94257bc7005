/*
 * Chooses between two InfoRow composables with the same label and value arguments: switching_field
 * 0 calls OrderListScreenKt.InfoRow and any other value calls OrderListComponents.InfoRow. Both
 * receive the stored strings, the composer given to d and the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;

public final class InfoRowLambda implements p_2 {
    public final int $changed;
    public final String $label;
    public final String $value;
    /** Selects which of the two composables {@link #d} restarts. */
    public final int switching_field;

    /**
     * The variant is the third argument, between changed and value; for example (label, 6, 1,
     * value) stores flags 6 and selects OrderListComponents.InfoRow.
     */
    public InfoRowLambda(String label, int changed, int variant, String value) {
        this.switching_field = variant;
        this.$label = label;
        this.$value = value;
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
                OrderListComponents.InfoRow(this.$label, this.$value, composer, updatedFlags);
                return s_2.a;
        }
        int updatedFlags2 = g_2.G(this.$changed | 1);
        OrderListScreenKt.InfoRow(this.$label, this.$value, composer, updatedFlags2);
        return s_2.a;
    }
}
