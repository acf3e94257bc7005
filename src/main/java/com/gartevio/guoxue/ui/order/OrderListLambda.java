/*
 * Holds an order list, a title and four l_2 callbacks for item click, pay, cancel and refresh, and
 * d passes them unchanged to OrderListComponents.OrderList along with the composer it receives and
 * the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.l_2;
import T3.p_2;

import java.util.List;

public final class OrderListLambda implements p_2 {
    public final int $changed;
    public final l_2 $onCancel;
    public final l_2 $onItemClick;
    public final l_2 $onPay;
    public final l_2 $onRefresh;
    public final List $orders;
    public final String $title;

    /**
     * Callers pass the callbacks in the order item click, pay, cancel, refresh, which is also the
     * order d forwards them in.
     */
    public OrderListLambda(List orders, String title, l_2 onItemClick, l_2 onPay, l_2 onCancel, l_2 onRefresh, int changed) {
        this.$orders = orders;
        this.$title = title;
        this.$onItemClick = onItemClick;
        this.$onPay = onPay;
        this.$onCancel = onCancel;
        this.$onRefresh = onRefresh;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = g_2.G(this.$changed | 1);
        OrderListComponents.OrderList(this.$orders, this.$title, this.$onItemClick, this.$onPay, this.$onCancel, this.$onRefresh, composer, updatedFlags);
        return s_2.a;
    }
}
