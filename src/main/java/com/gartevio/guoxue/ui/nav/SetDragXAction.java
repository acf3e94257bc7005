/*
 * Callback taking two Float values. It copies the first into the swipe state's drag offset via
 * setDragX; the second is unboxed and ignored.
 */
package com.gartevio.guoxue.ui.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetDragXAction implements Function2 {
    public final SwipeBackState state;

    public SetDragXAction(SwipeBackState swipeBackState) {
        this.state = swipeBackState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        ((Float) obj2).floatValue();
        this.state.setDragX(floatValue);
        return Unit.INSTANCE;
    }
}
