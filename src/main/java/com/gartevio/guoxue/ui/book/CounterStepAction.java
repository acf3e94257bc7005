/*
 * Passes a counter value to k on the held l0_2 object when a() runs: -1 for kind 0, 0 for kind 1,
 * and d() plus one for any other kind.
 */
package com.gartevio.guoxue.ui.book;

import O.l0_2;

public final class CounterStepAction implements T3.a_2 {
    public final int kind;
    public final l0_2 $counter$delegate;

    public CounterStepAction(int kind, l0_2 counter$delegate) {
        this.kind = kind;
        this.$counter$delegate = counter$delegate;
    }

    @Override
    public final Object a() {
        l0_2 $counter$delegate = this.$counter$delegate;
        switch (this.kind) {
            case 0:
                $counter$delegate.k(-1);
                return G3.s_2.a;
            case 1:
                $counter$delegate.k(0);
                return G3.s_2.a;
            default:
                // From 3 this passes 4. At Integer.MAX_VALUE the addition wraps to
                // Integer.MIN_VALUE.
                $counter$delegate.k($counter$delegate.d() + 1);
                return G3.s_2.a;
        }
    }
}
