/*
 * Click callback that updates two states at once, with kind choosing how.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairStateUpdater implements Function0 {
    public final int kind;
    public final int value;
    public final MutableState firstState;
    public final MutableState secondState;

    public PairStateUpdater(int value, MutableState first, MutableState second, int type) {
        this.kind = type;
        this.value = value;
        this.firstState = first;
        this.secondState = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 needs both states to be MutableIntState: the first gets value and the second
            // is set to 1. For example, value 3 leaves them at 3 and 1.
            case 0: {
                ((MutableIntState) this.firstState).setIntValue(this.value);
                ((MutableIntState) this.secondState).setIntValue(1);
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind clears the first state to null and stores value, boxed as an
                // Integer, in the second.
                this.firstState.setValue(null);
                this.secondState.setValue(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
