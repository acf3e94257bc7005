/*
 * Turns one incoming argument into a call on a captured O.l0_2, and kind picks how that argument
 * is unboxed and where it goes.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.learn.LearnTimerStore;

public final class CounterCallbackLambda implements T3.l_2 {
    public final int kind;
    public final O.l0_2 counter;

    public CounterCallbackLambda(int kind, O.l0_2 counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                // A null or non-Integer argument fails here with NullPointerException or
                // ClassCastException; kind 0 and the default branch run the same body.
                int intValue = (Integer) p1;
                this.counter.k(intValue);
                return G3.s_2.a;
            }
            case 1: {
                // Kind 1 expects a Long and passes it to LearnTimerStore.setStored together with
                // the int read from counter.d().
                long longValue = (Long) p1;
                LearnTimerStore store = LearnTimerStore.INSTANCE;
                int value = this.counter.d();
                store.getClass();
                LearnTimerStore.setStored(longValue, value);
                return G3.s_2.a;
            }
            default: {
                int intValue = (Integer) p1;
                this.counter.k(intValue);
                return G3.s_2.a;
            }
        }
    }
}
