/*
 * Zero-argument action that passes a constant, chosen by kind, to counter.k: 3 for kind 0 and 0
 * for every other kind.
 */
package com.gartevio.guoxue.ui.classroom;

import O.l0_2;

import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;

public final class CounterReset implements T3.a_2 {
    public final int kind;
    public final l0_2 counter;

    public CounterReset(int kind, l0_2 counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        l0_2 counter = this.counter;
        switch (this.kind) {
            case 0:
                counter.k(3);
                return G3.s_2.a;
            case 1:
                counter.k(0);
                return G3.s_2.a;
            // Kinds other than 0 and 1, such as 2, pass the same 0 as kind 1, but only after
            // reading PaipanResultScreenKt.initToken.
            default: {
                // Static read; forces PaipanResultScreenKt to be initialized.
                int initToken = PaipanResultScreenKt.initToken;
                counter.k(0);
                return G3.s_2.a;
            }
        }
    }
}
