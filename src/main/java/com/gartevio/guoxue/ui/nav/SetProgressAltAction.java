/*
 * Behaves exactly as SetProgressAction: the first Float goes to setProgress on the stored swipe
 * state unclamped, and the second Float is unboxed and ignored.
 */
package com.gartevio.guoxue.ui.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetProgressAltAction implements Function2 {
    public final SwipeBackState state;

    public SetProgressAltAction(SwipeBackState swipeBackState) {
        this.state = swipeBackState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        ((Float) obj2).floatValue();
        this.state.setProgress(floatValue);
        return Unit.INSTANCE;
    }
}
