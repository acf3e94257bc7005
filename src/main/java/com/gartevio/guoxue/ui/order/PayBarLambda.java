/*
 * Replays one BuyScreenKt.PayBar call with a stored amount, enabled and loading flags and a pay
 * callback; d forwards them with the composer it receives and the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;

public final class PayBarLambda implements p_2 {
    public final int $changed;
    /**
     * Boxed Double passed to PayBar as stored, so a null amount reaches PayBar unchanged.
     */
    public final Double $amount;
    public final boolean $enabled;
    public final boolean $loading;
    public final a_2 $onPay;

    public PayBarLambda(Double amount, boolean enabled, boolean loading, a_2 onPay, int changed) {
        this.$amount = amount;
        this.$enabled = enabled;
        this.$loading = loading;
        this.$onPay = onPay;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = g_2.G(this.$changed | 1);
        BuyScreenKt.PayBar(this.$amount, this.$enabled, this.$loading, this.$onPay, composer, updatedFlags);
        return s_2.a;
    }
}
