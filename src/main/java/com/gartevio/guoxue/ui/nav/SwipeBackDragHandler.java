/*
 * Updates the swipe state on each drag event from two Floats: a distance and a value stored as
 * touchY. It turns the distance into a progress between 0 and 1 and a damped drag offset. The
 * expanded flag acts as a latch, so scope.perform(0) runs once per threshold crossing.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.MutableState;
import haptics.SwipeScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwipeBackDragHandler implements Function2 {
    public final float threshold;
    public final SwipeBackState state;
    public final SwipeScope scope;
    public final MutableState expanded;

    public SwipeBackDragHandler(SwipeBackState swipeBackState, float f, SwipeScope swipeScope, MutableState mutableState) {
        this.state = swipeBackState;
        this.threshold = f;
        this.scope = swipeScope;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        SwipeBackState swipeBackState = this.state;
        swipeBackState.setTouchY(floatValue2);
        // Progress is the distance over the threshold, capped at 1, in either direction: with
        // threshold 200, distance -100 gives 0.5 and distance 300 gives 1. The threshold must be
        // positive; at 0, any nonzero distance gives 1.
        float min = Math.min(1.0f, Math.abs(floatValue) / this.threshold);
        swipeBackState.setProgress(min);
        // the page follows the finger at a damped rate
        swipeBackState.setDragX(0.55f * floatValue);
        MutableState mutableState = this.expanded;
        if (min >= 1.0f) {
            int swipeMarker = GxNavKt.swipeMarker;
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                // fires once each time the threshold is crossed
                mutableState.setValue(Boolean.TRUE);
                this.scope.perform(0);
                return Unit.INSTANCE;
            }
        }
        // Falling back below 1 re-arms the latch for the next crossing.
        if (min < 1.0f) {
            int swipeMarker = GxNavKt.swipeMarker;
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
