/*
 * Defers a call to a one-argument callback, using a boolean fixed at construction, so the callback
 * can be passed around as a no-argument action. invoke boxes the stored value, passes it to the
 * callback and returns Unit.
 */
package com.gartevio.guoxue.ui.exam;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final boolean value;

    public BooleanCallbackAction(int kind, Function1 function1, boolean bl) {
        this.kind = kind;
        this.callback = function1;
        this.value = bl;
    }

    @Override
    public final Object invoke() {
        // Both kinds run the same steps: box value, invoke callback, return Unit. The kind
        // therefore does not change the outcome here.
        switch (this.kind) {
            case 0: {
                Boolean value = this.value;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = this.value;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
