/*
 * Zero-argument callback that forwards a stored int to a one-argument function. The phase chosen
 * at construction decides whether a zero value is filtered out.
 */
package com.gartevio.guoxue.ui.learn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    public final int phase;
    public final int value;
    public final Function1 callback;

    /**
     * The two-argument constructor fixes phase at 0, so an action built this way with value 0
     * never calls back.
     */
    public IntegerCallbackAction(int value, Function1 callback) {
        this.phase = 0;
        this.value = value;
        this.callback = callback;
    }

    public IntegerCallbackAction(Function1 callback, int value, int phase) {
        this.phase = phase;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.phase) {
            case 0:
                // Phase 0 only forwards a non-zero value.
                int value = this.value;
                if (value != 0) {
                    this.callback.invoke(value);
                }
                return Unit.INSTANCE;
            // Phase 1, and any phase other than 0, forwards the value without a check. For
            // example, phase 1 with value 0 still calls callback.invoke(0).
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
