/*
 * Reuses one a_2 callback for either of two composables: switching_field 0 makes d call
 * BuyScreenKt.TopBar and any other value calls CouponScreenPadKt.RedeemSection, each with the
 * callback, the composer it receives and the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;

public final class TopBarOrRedeemLambda implements p_2 {
    public final int $changed;
    public final a_2 $onAction;
    /** Selects which of the two composables {@link #d} restarts. */
    public final int switching_field;

    /**
     * Argument order is changed, variant, callback; for example (6, 1, cb) stores flags 6 and
     * selects RedeemSection.
     */
    public TopBarOrRedeemLambda(int changed, int variant, a_2 onAction) {
        this.switching_field = variant;
        this.$onAction = onAction;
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
                CouponScreenPadKt.RedeemSection(this.$onAction, composer, updatedFlags);
                return s_2.a;
        }
        int updatedFlags2 = g_2.G(this.$changed | 1);
        BuyScreenKt.TopBar(this.$onAction, composer, updatedFlags2);
        return s_2.a;
    }
}
