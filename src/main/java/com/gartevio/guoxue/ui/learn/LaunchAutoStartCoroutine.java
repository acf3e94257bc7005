/*
 * Zero-argument action that reads the current text, sets the busy state to true and builds a
 * PostReplyCoroutine from the course id, text, context and three states. It then hands that
 * coroutine to e4.e_2.b together with the stored scope.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAutoStartCoroutine implements Function0 {
    public final j4.c_2 scope;
    public final MutableState textState;
    public final MutableState busyState;
    public final int courseId;
    public final Context context;
    public final MutableState errorState;

    public LaunchAutoStartCoroutine(j4.c_2 scope, MutableState textState, MutableState busyState, int courseId, Context context, MutableState errorState) {
        this.scope = scope;
        this.textState = textState;
        this.busyState = busyState;
        this.courseId = courseId;
        this.context = context;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // The text is read before anything else, so the coroutine gets the value present at the
        // moment of the call. A non-String value in the state throws ClassCastException here.
        String text = (String) this.textState.getValue();
        // Busy is set synchronously, before the coroutine object is built and before e4.e_2.b is
        // called.
        this.busyState.setValue(Boolean.TRUE);
        PostReplyCoroutine coroutine = new PostReplyCoroutine(this.courseId, text, this.context, this.busyState, this.textState, this.errorState, null);
        e4.e_2.b(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
