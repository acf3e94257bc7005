/*
 * Applies one of two updates to the captured l0_2 through its k method, then returns s_2.a.
 */
package com.gartevio.guoxue.shop;

import G3.s_2;
import O.l0_2;
import T3.a_2;

/* Decrements the counter, or resets it to 2. */
public final class ShopCounterDecrement implements a_2 {
    public final int caseIndex;
    public final l0_2 counter;

    public ShopCounterDecrement(int caseIndex, l0_2 counter) {
        this.caseIndex = caseIndex;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
        case 0:
            l0_2 counterState = this.counter;
            // With d() at 3, k receives 2.
            counterState.k(counterState.d() - 1);
            break;
        default:
            // Every caseIndex other than 0 passes the fixed value 2, whatever d() returns.
            this.counter.k(2);
            break;
        }

        return s_2.a;
    }
}
