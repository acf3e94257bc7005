/*
 * Defers a call to a one-argument callback, using an integer fixed at construction. invoke boxes
 * the integer, passes it to the callback and returns Unit.
 */
package com.gartevio.guoxue.ui.exam;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    /**
     * Parameters come in the order callback, value, kind, while the fields are assigned kind
     * first.
     */
    public IntCallbackAction(Function1 function1, int n, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.value = n;
    }

    @Override
    public final Object invoke() {
        // All three kinds run the same code, so the kind does not affect the result.
        switch (this.kind) {
            case 0: {
                Integer value = this.value;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer value = this.value;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                Integer value = this.value;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
