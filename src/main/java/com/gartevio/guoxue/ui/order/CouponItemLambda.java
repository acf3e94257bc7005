/*
 * Replays a CouponScreenKt.CouponItem call for one coupon with its density scale, modifier and
 * click callback, using the composer given to d and the stored $changed with bit 0 set and passed
 * through g_2.G.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;
import a0.h_2;
import com.gartevio.guoxue.data.CouponItem;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class CouponItemLambda implements p_2 {
    public final int $changed;
    public final int $changedDefault;
    public final CouponItem $coupon;
    public final DensityScale $density;
    public final a_2 $onClick;
    public final h_2 $modifier;

    public CouponItemLambda(DensityScale density, CouponItem coupon, h_2 modifier, a_2 onClick, int changed, int changedDefault) {
        this.$density = density;
        this.$coupon = coupon;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = g_2.G(this.$changed | 1);
        a_2 onClick = this.$onClick;
        // Unlike $changed, this second flag word is neither ORed nor passed through g_2.G; a
        // stored 4 reaches CouponItem as 4.
        int changedDefault = this.$changedDefault;
        CouponScreenKt.CouponItem(this.$density, this.$coupon, this.$modifier, onClick, composer, updatedFlags, changedDefault);
        return s_2.a;
    }
}
