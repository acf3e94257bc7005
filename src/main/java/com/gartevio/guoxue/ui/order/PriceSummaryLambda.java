/*
 * Holds an OrderPreview and an expanded flag so that d can call BuyScreenKt.PriceSummary again
 * with the composer it receives; it matches variant 0 of PriceOrConflictLambda but keeps the
 * preview in a field typed OrderPreview, so no cast is needed.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.data.OrderPreview;

public final class PriceSummaryLambda implements p_2 {
    public final int $changed;
    public final boolean $expanded;
    public final OrderPreview $preview;

    public PriceSummaryLambda(OrderPreview preview, boolean expanded, int changed) {
        this.$preview = preview;
        this.$expanded = expanded;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = g_2.G(this.$changed | 1);
        OrderPreview orderPreview = this.$preview;
        BuyScreenKt.PriceSummary(orderPreview, this.$expanded, composer, updatedFlags);
        return s_2.a;
    }
}
