/*
 * Replays an OrderListComponents.OrderListScreen call with the same inputs that
 * OrderListContentLambda keeps plus the currently selected OrderItem. The order list is held as an
 * ArrayList rather than a List, and d forwards every stored field in constructor order together
 * with the composer it receives.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.ArrayList;

public final class OrderListScreenLambda implements p_2 {
    public final int $changed;
    public final int $changedDefault;
    public final l_2 $onCancel;
    public final l_2 $onPay;
    public final l_2 $onRetry;
    public final l_2 $onSelectOrder;
    public final NavActions $nav;
    public final ArrayList $orders;
    public final boolean $loading;
    public final String $errorMessage;
    public final OrderFilter $filter;
    public final l_2 $onFilterChange;
    public final String $keyword;
    /**
     * Placed after the keyword and before the four callbacks both in the constructor and in the
     * OrderListScreen call; nothing in this class checks it for null.
     */
    public final OrderItem $selectedOrder;

    public OrderListScreenLambda(NavActions nav, ArrayList orders, boolean loading, String errorMessage, OrderFilter filter, l_2 onFilterChange, String keyword, OrderItem selectedOrder, l_2 onSelectOrder, l_2 onPay, l_2 onCancel, l_2 onRetry, int changed, int changedDefault) {
        this.$nav = nav;
        this.$orders = orders;
        this.$loading = loading;
        this.$errorMessage = errorMessage;
        this.$filter = filter;
        this.$onFilterChange = onFilterChange;
        this.$keyword = keyword;
        this.$selectedOrder = selectedOrder;
        this.$onSelectOrder = onSelectOrder;
        this.$onPay = onPay;
        this.$onCancel = onCancel;
        this.$onRetry = onRetry;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        // The getClass call below only forces the cast of the second argument, so a null or
        // non-Integer value fails before OrderListScreen is called.
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = g_2.G(this.$changed | 1);
        // $changedDefault is not ORed with 1, unlike $changed: a stored 0 here enters g_2.G as 0,
        // while a stored $changed of 0 enters as 1.
        int updatedFlags2 = g_2.G(this.$changedDefault);
        OrderListComponents.OrderListScreen(this.$nav, this.$orders, this.$loading, this.$errorMessage, this.$filter, this.$onFilterChange, this.$keyword, this.$selectedOrder, this.$onSelectOrder, this.$onPay, this.$onCancel, this.$onRetry, composer, updatedFlags, updatedFlags2);
        return s_2.a;
    }
}
