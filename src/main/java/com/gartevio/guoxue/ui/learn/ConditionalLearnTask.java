/*
 * Zero-argument callback that behaves like ConditionalLearnAction: when invoked with a non-zero
 * step count, it forwards that count and its three Compose states to
 * LearnScreenKt.updateSelectedLesson, and it always returns Unit.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalLearnTask implements Function0 {
    public final int stepCount;
    public final MutableIntState state;
    public final MutableState scope;
    public final MutableIntState callback;

    /**
     * As in the call below, callback comes third and scope fourth, even though the fields declare
     * scope first.
     */
    public ConditionalLearnTask(int stepCount, MutableIntState state, MutableIntState callback, MutableState scope) {
        this.stepCount = stepCount;
        this.state = state;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = this.stepCount;
        if (i != 0) {
            MutableIntState state = this.state;
            MutableState scope = this.scope;
            LearnScreenKt.updateSelectedLesson(i, state, this.callback, scope);
        }
        return Unit.INSTANCE;
    }
}
