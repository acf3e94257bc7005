/*
 * Recomposes the order-confirm coupon picker with the items, coupon, timestamp and two callbacks
 * captured at construction. It passes flags with bit 0 set through A3.g_2.G as the changed
 * argument.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListRefresher implements Function2 {
    public final List items;
    public final MallCouponDto store;
    public final long timestamp;
    public final Function0 callback;
    public final Function1 listener;
    public final int flags;
    public ListRefresher(final List items, final MallCouponDto store, final long timestamp, final Function0 callback, final Function1 listener, final int flags) {
        this.items = items;
        this.store = store;
        this.timestamp = timestamp;
        this.callback = callback;
        this.listener = listener;
        this.flags = flags;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        changed = A3.g_2.G(this.flags | 1);
        OrderConfirmScreenKt.renderCouponPicker(this.items, this.store, this.timestamp, this.callback, this.listener, composer, changed);
        return Unit.INSTANCE;
    }
}
