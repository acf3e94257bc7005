/*
 * Keeps the navigation object, coupon list, current CouponStatus, status-change callback and
 * redeem callback of one CouponScreenPadKt.CouponTabs call, and d repeats that call with the
 * composer it is given. It has no variant field, so every d call reaches CouponTabs.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class CouponTabsLambda implements p_2 {
    public final int $changed;
    public final l_2 $onStatusChange;
    public final NavActions $nav;
    public final List $coupons;
    public final CouponStatus $status;
    public final a_2 $onRedeem;

    public CouponTabsLambda(NavActions nav, List coupons, CouponStatus status, l_2 onStatusChange, a_2 onRedeem, int changed) {
        this.$nav = nav;
        this.$coupons = coupons;
        this.$status = status;
        this.$onStatusChange = onStatusChange;
        this.$onRedeem = onRedeem;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored flags are used, with bit 0 set; the integer passed to d is cast and
        // discarded.
        int updatedFlags = g_2.G(this.$changed | 1);
        CouponScreenPadKt.CouponTabs(this.$nav, this.$coupons, this.$status, this.$onStatusChange, this.$onRedeem, composer, updatedFlags);
        return s_2.a;
    }
}
