/*
 * Drag callback that adds each Float delta to offsetState.h(), passes the sum with -limit and 0.0
 * to Z3.g_2.y, and stores the result through offsetState.f.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragDeltaHandler implements Function1 {
    public final float limit;
    public final O.k0_2 offsetState;

    public DragDeltaHandler(float limit, O.k0_2 offsetState) {
        this.limit = limit;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object variable) {
        // A non-Float argument throws ClassCastException.
        final float floatValue = (Float) variable;
        final O.k0_2 offsetState = this.offsetState;
        offsetState.f(Z3.g_2.y(offsetState.h() + floatValue, -this.limit, 0.0f));
        return Unit.INSTANCE;
    }
}
