/*
 * Handles the end of a swipe-back gesture, given a final distance and a velocity. It clears the
 * expanded latch and classifies the release twice: as far enough when the distance is beyond
 * startThreshold, and as a valid fling. It then launches EdgeReleaseCoroutine on the stored scope
 * with both results, the raw distance, the swipe state, offset and the three callbacks.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SwipeBackEndHandler implements Function2 {
    public final float startThreshold;
    public final float velocityThreshold;
    public final CoroutineScope scope;
    public final MutableState expanded;
    public final SwipeBackState state;
    public final float offset;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function1 onChange;

    public SwipeBackEndHandler(float f, float f2, CoroutineScope coroutineScope, MutableState mutableState, SwipeBackState swipeBackState, float f3, Function0 function0, Function0 function02, Function1 function1) {
        this.startThreshold = f;
        this.velocityThreshold = f2;
        this.scope = coroutineScope;
        this.expanded = mutableState;
        this.state = swipeBackState;
        this.offset = f3;
        this.onOpen = function0;
        this.onClose = function02;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        int swipeMarker = GxNavKt.swipeMarker;
        // expanded is reset before anything else, so a following drag starts with the latch open.
        this.expanded.setValue(Boolean.FALSE);
        float f = this.startThreshold;
        boolean z = Math.abs(floatValue) > f;
        boolean z2 = Math.abs(floatValue2) > this.velocityThreshold;
        boolean z3 = floatValue2 > 0.0f;
        boolean z4 = floatValue > 0.0f;
        // a fling only counts when it points the same way as the drag
        boolean z5 = z2 && z3 == z4;
        Function0 function0 = this.onClose;
        Function1 function1 = this.onChange;
        SwipeBackState swipeBackState = this.state;
        float f2 = this.offset;
        // The coroutine is launched and not awaited, so invoke returns Unit without waiting for
        // the release to finish.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GxNavKt.EdgeReleaseCoroutine(floatValue, z, z5, swipeBackState, f2, this.onOpen, function0, function1, null));
        return Unit.INSTANCE;
    }
}
