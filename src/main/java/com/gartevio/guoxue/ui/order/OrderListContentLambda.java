/*
 * Captures the full argument set of an OrderListComponents.OrderListContent call: the navigation
 * object, order list, loading and error state, current OrderFilter with its change callback, the
 * search keyword and four more l_2 callbacks named for select, pay, cancel and retry. d repeats
 * the call with the composer it receives and two flag words derived from the stored ones.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class OrderListContentLambda implements p_2 {
    public final int $changed;
    public final int $changedDefault;
    public final l_2 $onCancel;
    public final l_2 $onPay;
    public final l_2 $onRetry;
    public final l_2 $onSelectOrder;
    public final NavActions $nav;
    public final List $orders;
    public final boolean $loading;
    public final String $errorMessage;
    public final OrderFilter $filter;
    public final l_2 $onFilterChange;
    public final String $keyword;

    public OrderListContentLambda(NavActions nav, List orders, boolean loading, String errorMessage, OrderFilter filter, l_2 onFilterChange, String keyword, l_2 onSelectOrder, l_2 onPay, l_2 onCancel, l_2 onRetry, int changed, int changedDefault) {
        this.$nav = nav;
        this.$orders = orders;
        this.$loading = loading;
        this.$errorMessage = errorMessage;
        this.$filter = filter;
        this.$onFilterChange = onFilterChange;
        this.$keyword = keyword;
        this.$onSelectOrder = onSelectOrder;
        this.$onPay = onPay;
        this.$onCancel = onCancel;
        this.$onRetry = onRetry;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        // The two flag words are treated differently: $changed gets bit 0 set before g_2.G, while
        // $changedDefault goes through g_2.G as stored; for example stored values 6 and 2 enter G
        // as 7 and 2.
        int updatedFlags = g_2.G(this.$changed | 1);
        int updatedFlags2 = g_2.G(this.$changedDefault);
        OrderListComponents.OrderListContent(this.$nav, this.$orders, this.$loading, this.$errorMessage, this.$filter, this.$onFilterChange, this.$keyword, this.$onSelectOrder, this.$onPay, this.$onCancel, this.$onRetry, composer, updatedFlags, updatedFlags2);
        return s_2.a;
    }
}
