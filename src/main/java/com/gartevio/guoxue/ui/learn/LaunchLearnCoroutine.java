/*
 * Zero-argument action that builds an OnCompletedCoroutine from a mode and four Compose states,
 * with its second argument fixed to false, and passes it with the stored CoroutineScope to
 * e4.e_2.b. It writes no state itself; any state updates belong to the coroutine.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchLearnCoroutine implements Function0 {
    public final CoroutineScope scope;
    public final int mode;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState errorState;
    public final MutableIntState callback;
    public final MutableState dataState;

    public LaunchLearnCoroutine(CoroutineScope scope, int mode, MutableState titleState, MutableState subtitleState, MutableState errorState, MutableIntState callback, MutableState dataState) {
        this.scope = scope;
        this.mode = mode;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.errorState = errorState;
        this.callback = callback;
        this.dataState = dataState;
    }

    @Override
    public final Object invoke() {
        // The false argument is the only difference from LaunchSubscriptionCoroutine, which passes
        // true and otherwise the same arguments. The final argument is null.
        OnCompletedCoroutine coroutine = new OnCompletedCoroutine(this.mode, false, this.titleState, this.subtitleState, this.errorState, this.callback, this.dataState, null);
        e4.e_2.b(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
