/*
 * Captures the arguments of one BuyScreenKt.BuyScreen call so that d can call it again with a
 * composer it receives, passing the stored course id, product type and navigation object
 * unchanged.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class BuyScreenLambda implements p_2 {
    public final int $changed;
    public final int $courseId;
    public final int $productType;
    public final NavActions $nav;

    public BuyScreenLambda(int courseId, int productType, int changed, NavActions nav) {
        this.$courseId = courseId;
        this.$productType = productType;
        this.$nav = nav;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets bit 0 of the stored flags, so a $changed of 6 enters g_2.G as 7 while the
        // field itself keeps 6.
        int updatedFlags = g_2.G(this.$changed | 1);
        BuyScreenKt.BuyScreen(this.$courseId, this.$productType, this.$nav, composer, updatedFlags);
        return s_2.a;
    }
}
