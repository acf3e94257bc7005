/*
 * Zero-argument callback that passes its stored step count and three Compose state holders to
 * LearnScreenKt.updateSelectedLesson and returns Unit. When the count is zero it skips the call,
 * so no state changes.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalLearnAction implements Function0 {
    public final int stepCount;
    public final MutableIntState state;
    public final MutableState scope;
    public final MutableIntState callback;

    /**
     * The constructor takes callback before scope, and updateSelectedLesson receives them in that
     * same order, not in field declaration order.
     */
    public ConditionalLearnAction(int stepCount, MutableIntState state, MutableIntState callback, MutableState scope) {
        this.stepCount = stepCount;
        this.state = state;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = this.stepCount;
        // A step count of 0 means there is nothing to select, so none of the held states is
        // touched.
        if (i != 0) {
            MutableIntState state = this.state;
            MutableState scope = this.scope;
            LearnScreenKt.updateSelectedLesson(i, state, this.callback, scope);
        }
        return Unit.INSTANCE;
    }
}
