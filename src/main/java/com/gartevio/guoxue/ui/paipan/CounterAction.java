/*
 * Click action that writes a shared MutableIntState: kind 0 sets it to 1, kind 1 adds one, and any
 * other kind resets it to 0.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {

    public final int kind;
    public final MutableIntState counter;

    public CounterAction(int kind, MutableIntState counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                counter.setIntValue(1);
                return Unit.INSTANCE;
            }
            case 1: {
                // Reads and then writes, so 3 becomes 4; at Integer.MAX_VALUE, Java int addition
                // wraps to Integer.MIN_VALUE.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }

            default: {
                counter.setIntValue(0);
                return Unit.INSTANCE;
            }
        }
    }
}
