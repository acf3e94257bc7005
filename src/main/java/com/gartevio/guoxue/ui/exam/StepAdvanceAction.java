/*
 * Moves to the next step of a list through a callback, stopping at the last entry.
 */
package com.gartevio.guoxue.ui.exam;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepAdvanceAction implements Function0 {
    public final List $completion;
    public final int $current;
    public final Function1 $state$from2;

    public StepAdvanceAction(int n, Function1 function1, List list) {
        this.$current = n;
        this.$completion = list;
        this.$state$from2 = function1;
    }

    @Override
    public final Object invoke() {
        int lastIndex = this.$completion.size() - 1;
        int i = this.$current;
        // With 5 entries and current 3, the callback receives 4; at current 4 nothing happens. An
        // empty list gives a last index of -1, so no call is made for any current of 0 or more.
        if (i < lastIndex) {
            Integer next = i + 1;
            this.$state$from2.invoke(next);
        }
        return Unit.INSTANCE;
    }
}
