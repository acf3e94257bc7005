/*
 * Zero-argument action on a shared l0_2 counter: kind 0 passes the constant 1 to counter.k, and
 * any other kind passes counter.d() plus one.
 */
package com.gartevio.guoxue.ui.classroom;

import O.l0_2;

public final class CounterIncrement implements T3.a_2 {
    public final int kind;
    public final l0_2 counter;

    public CounterIncrement(int kind, l0_2 counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.counter.k(1);
                return G3.s_2.a;
            default:
                l0_2 counter = this.counter;
                // The sum is computed from d at the moment a runs, not at construction.
                counter.k(counter.d() + 1);
                return G3.s_2.a;
        }
    }
}
