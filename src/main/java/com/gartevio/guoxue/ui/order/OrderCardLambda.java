/*
 * Repeats one OrderListScreenKt.OrderCard call, passing the density scale, the order, its selected
 * state, a second OrderItem held as $detail and three click callbacks in the same order the
 * constructor took them. d adds bit 0 to the stored flags, passes them through g_2.G and hands
 * them to OrderCard with the composer it receives.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;
import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class OrderCardLambda implements p_2 {
    public final int $changed;
    public final DensityScale $density;
    public final a_2 $onCardClick;
    public final a_2 $onPrimaryClick;
    public final a_2 $onSecondaryClick;
    public final OrderItem $order;
    /**
     * A second OrderItem, separate from $order, that goes to OrderCard right after the selected
     * flag; nothing in this class checks it for null.
     */
    public final OrderItem $detail;
    public final boolean $selected;

    public OrderCardLambda(DensityScale density, OrderItem order, boolean selected, OrderItem detail, a_2 onCardClick, a_2 onPrimaryClick, a_2 onSecondaryClick, int changed) {
        this.$density = density;
        this.$order = order;
        this.$selected = selected;
        this.$detail = detail;
        this.$onCardClick = onCardClick;
        this.$onPrimaryClick = onPrimaryClick;
        this.$onSecondaryClick = onSecondaryClick;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = g_2.G(this.$changed | 1);
        OrderListScreenKt.OrderCard(this.$density, this.$order, this.$selected, this.$detail, this.$onCardClick, this.$onPrimaryClick, this.$onSecondaryClick, composer, updatedFlags);
        return s_2.a;
    }
}
