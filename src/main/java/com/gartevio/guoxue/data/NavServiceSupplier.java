/*
 * Chooses a value by the fixed index on each call. Indices 0 and 1 give two differently configured
 * o4.w_2 instances, and index 3 gives LayoutMode.PHONE. Index 5 shows CsChatState with the source
 * app:notice. All remaining indices return G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.ui.cs.CsChatState;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class NavServiceSupplier implements T3.a_2 {
    public final int index;

    public NavServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                // Each call makes a new builder and client. Index 0 and index 1 both give 15
                // seconds to a and differ only in b: 120 seconds here against 20 below.
                o4.w_2.a_2 builder = new o4.w_2.a_2();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.a(15L, timeUnit);
                builder.b(120L, timeUnit);
                return new o4.w_2(builder);
            case 1:
                o4.w_2.a_2 builder2 = new o4.w_2.a_2();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                builder2.a(15L, timeUnit2);
                builder2.b(20L, timeUnit2);
                return new o4.w_2(builder2);
            case 2:
                return G3.s_2.a;
            case 3:
                // Index 3 returns the fixed constant LayoutMode.PHONE and reads no state.
                return LayoutMode.PHONE;
            case 4:
                return G3.s_2.a;
            case 5:
                CsChatState.showWithSourceOnly(CsChatState.INSTANCE, "app:notice");
                return G3.s_2.a;
            default:
                return G3.s_2.a;
        }
    }
}
