/*
 * Passes a new counter value to k on the held l0_2 object when a() runs. Kinds 0 and 1 pass 0, and
 * any other kind passes one less than d().
 */
package com.gartevio.guoxue.ui.book;

import O.l0_2;

import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;

public final class CounterResetAction implements T3.a_2 {
    public final int kind;
    public final l0_2 $counter$delegate;

    public CounterResetAction(int kind, l0_2 counter$delegate) {
        this.kind = kind;
        this.$counter$delegate = counter$delegate;
    }

    @Override
    public final Object a() {
        l0_2 $counter$delegate = this.$counter$delegate;
        switch (this.kind) {
            case 0:
                $counter$delegate.k(0);
                return G3.s_2.a;
            case 1:
                int resultIndex = DaliurenResultScreenKt.defaultIndex;
                $counter$delegate.k(0);
                return G3.s_2.a;
            default:
                // There is no lower bound: from a d() of 0 this passes -1, and from
                // Integer.MIN_VALUE it wraps to Integer.MAX_VALUE.
                $counter$delegate.k($counter$delegate.d() - 1);
                return G3.s_2.a;
        }
    }
}
