/*
 * Three untyped values are captured along with a variant number, and a() casts them to the types
 * that variant expects and performs one action. Variants 0 and 2 pass two values to a T3.p_2
 * callback. Variant 3 registers an item and updates two states, and variants 1 and 4 launch a job
 * through e4.e_2.b. Any other variant sends a PlayQuality to a T3.l_2 and sets a state to false.
 * The constructor arguments must match the casts of the chosen branch, or a() throws
 * ClassCastException.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.DefaultSettings;
import com.gartevio.guoxue.data.PlayQuality;
import com.gartevio.guoxue.ui.home.HomeScreenPad;
import com.gartevio.guoxue.ui.paipan.CacheRegistry;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;

// Callback whose behaviour is selected by variant; the captured values are interpreted per variant.
public final class ShopTask implements T3.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ShopTask(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                ShopSku sku = (ShopSku) this.second;
                // A null sku still reaches the callback, with id 0. For example, with no sku and
                // third.d() yielding 3, first receives (0, 3).
                Integer skuId = sku != null ? sku.getId() : 0;
                Integer count = ((O.l0_2) this.third).d();
                ((T3.p_2) this.first).d(skuId, count);
                return G3.s_2.a;
            case 1:
                O.o0_2 refreshState = (O.o0_2) this.third;
                T3.l_2 onRefresh = (T3.l_2) this.second;
                // The job captures onRefresh and refreshState, and e4.e_2.b receives it together
                // with the first value and the fixed arguments null, null and 3.
                HomeScreenPad.RefreshAction refreshAction = new HomeScreenPad.RefreshAction(onRefresh, refreshState, null);
                e4.e_2.b((j4.c_2) this.first, null, null, refreshAction, 3);
                return G3.s_2.a;
            case 2:
                ((T3.p_2) this.first).d((Integer) this.second, (String) this.third);
                return G3.s_2.a;
            case 3:
                // The item is registered before the two states change, so any reader triggered by
                // those changes sees it already registered.
                CacheRegistry.INSTANCE.register((DefaultSettings.Item) this.first);
                Boolean hidden = Boolean.FALSE;
                ((O.o0_2) this.second).setValue(hidden);
                O.o0_2 counter = (O.o0_2) this.third;
                // The counter state must hold a Number, or the cast fails. It steps by one (4
                // becomes 5) and wraps on int overflow.
                counter.setValue(((Number) counter.getValue()).intValue() + 1);
                return G3.s_2.a;
            case 4:
                O.o0_2 state = (O.o0_2) this.second;
                O.l0_2 intState = (O.l0_2) this.third;
                // The int-valued state and the plain state are handed to the job in that order,
                // after the null first argument.
                DaliurenResultScreenKt.StateSyncJob syncJob = new DaliurenResultScreenKt.StateSyncJob(null, intState, state);
                e4.e_2.b((e4.C_2) this.first, null, null, syncJob, 3);
                return G3.s_2.a;
            default:
                ((T3.l_2) this.first).invoke((PlayQuality) this.second);
                Boolean closed = Boolean.FALSE;
                ((O.o0_2) this.third).setValue(closed);
                return G3.s_2.a;
        }
    }
}
