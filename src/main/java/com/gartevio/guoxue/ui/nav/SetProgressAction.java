/*
 * Callback taking two Float values. The first is written to the swipe state through setProgress,
 * and the second is unboxed but unused. Nothing is clamped here.
 */
package com.gartevio.guoxue.ui.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetProgressAction implements Function2 {
    public final SwipeBackState state;

    public SetProgressAction(SwipeBackState swipeBackState) {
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
