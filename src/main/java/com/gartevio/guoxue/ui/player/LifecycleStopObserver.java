/*
 * Runs a Kotlin callback when the observed lifecycle owner reports ON_STOP. It receives events
 * only after being added to a Lifecycle, and every other event, such as ON_PAUSE or ON_DESTROY, is
 * ignored.
 */
package com.gartevio.guoxue.ui.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStopObserver implements LifecycleEventObserver {
    public final Function0<Unit> callback;

    public LifecycleStopObserver(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Nothing here removes the observer, so each later ON_STOP on the same owner runs the
        // callback again.
        if (event == Lifecycle.Event.ON_STOP) {
            this.callback.invoke();
        }
    }
}
