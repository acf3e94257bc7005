/*
 * One-argument callback tied to an int state. Kind 0 records a received long together with the
 * state's current value, and every other kind overwrites the state with the received Integer.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LearnValueCallback implements Function1 {
    public final int kind;
    public final MutableIntState state;

    public LearnValueCallback(int kind, MutableIntState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0 stores the received time together with the current state value.
                long it = ((Number) obj).longValue();
                MutableIntState mutableIntState = this.state;
                int d = mutableIntState.getIntValue();
                LearnTimerStore.setStored(it, d);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 and any kind other than 0 set the state to the argument. A null argument
                // throws NullPointerException when unboxed, and a non-Integer throws
                // ClassCastException.
                int value = (Integer) obj;
                this.state.setIntValue(value);
                return Unit.INSTANCE;
            }
            default: {
                int value = (Integer) obj;
                this.state.setIntValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
