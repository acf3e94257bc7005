/*
 * Changes a shared integer state when invoked. Kind 0 steps it down by one without going below
 * zero. Any other kind resets it to zero.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableIntState;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {
    public final int kind;
    public final MutableIntState $target;

    public CounterAction(int n, MutableIntState mutableIntState) {
        this.kind = n;
        this.$target = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState mutableIntState = this.$target;
                // The guard keeps the count non-negative: 3 becomes 2, while 0 stays 0.
                if (mutableIntState.getIntValue() > 0) {
                    mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            default:
                MutableIntState mutableIntState2 = this.$target;
                int n = PaipanScreenKt.EMPTY_INDEX;
                // The reset does not look at the current value, so both 5 and 0 end at 0.
                mutableIntState2.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
