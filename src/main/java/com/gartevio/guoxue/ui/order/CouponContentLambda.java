/*
 * Stores the eleven constructor arguments of a CouponScreenPadKt.CouponContent call: the
 * navigation object, the coupon list, the selected coupons, loading and error state, the current
 * CouponStatus, four callbacks and the flags. d repeats the call with a new composer, and the
 * callbacks are held as received, so whatever they do happens inside CouponContent, not here.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.ArrayList;
import java.util.List;

public final class CouponContentLambda implements p_2 {
    public final int $changed;
    public final a_2 $onBuy;
    public final l_2 $onSelectCoupon;
    public final NavActions $nav;
    public final List $coupons;
    public final ArrayList $selectedCoupons;
    public final boolean $loading;
    public final String $errorMessage;
    public final CouponStatus $status;
    public final l_2 $onStatusChange;
    public final a_2 $onRedeem;

    /**
     * The callbacks arrive in the order status change, redeem, buy, select coupon, and d forwards
     * them to CouponContent in that same order, so a reordering here must be matched in the call.
     */
    public CouponContentLambda(NavActions nav, List coupons, ArrayList selectedCoupons, boolean loading, String errorMessage, CouponStatus status, l_2 onStatusChange, a_2 onRedeem, a_2 onBuy, l_2 onSelectCoupon, int changed) {
        this.$nav = nav;
        this.$coupons = coupons;
        this.$selectedCoupons = selectedCoupons;
        this.$loading = loading;
        this.$errorMessage = errorMessage;
        this.$status = status;
        this.$onStatusChange = onStatusChange;
        this.$onRedeem = onRedeem;
        this.$onBuy = onBuy;
        this.$onSelectCoupon = onSelectCoupon;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        // The cast here and the getClass call on the next line only force the second argument to
        // be an Integer: null throws NullPointerException and any other type throws
        // ClassCastException before CouponContent is called; its value is otherwise unused.
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = g_2.G(this.$changed | 1);
        NavActions navActions = this.$nav;
        List coupons = this.$coupons;
        ArrayList selectedCoupons = this.$selectedCoupons;
        a_2 onBuy = this.$onBuy;
        l_2 onSelectCoupon = this.$onSelectCoupon;
        CouponScreenPadKt.CouponContent(navActions, coupons, selectedCoupons, this.$loading, this.$errorMessage, this.$status, this.$onStatusChange, this.$onRedeem, onBuy, onSelectCoupon, composer, updatedFlags);
        return s_2.a;
    }
}
