/*
 * Click action that calls onChange with the negation of the value captured at construction; every
 * kind, whether 0, 1 or any other number, takes the same path.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleStateAction implements Function0 {

    public final int kind;
    public final Function1 onChange;
    public final boolean value;


    /**
     * kind is stored and switched on, but the result of invoke does not depend on it.
     */
    public ToggleStateAction(int kind, Function1<? super Boolean,Unit> onChange, boolean value) {
        this.kind = kind;
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A value of true sends false and false sends true; the captured value stays fixed
                // across calls.
                Object valueV = !this.value;
                onChange.invoke(valueV);
                return Unit.INSTANCE;
            }
            case 1: {
                Object valueV = !this.value;
                onChange.invoke(valueV);
                return Unit.INSTANCE;
            }

            default: {
                Object valueV = !this.value;
                onChange.invoke(valueV);
                return Unit.INSTANCE;
            }
        }
    }
}
