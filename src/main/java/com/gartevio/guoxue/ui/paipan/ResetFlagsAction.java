/*
 * Click action that either clears a slot through BaziHepanScreenKt.setSlot (kind 0) or sets both
 * stored states to false (any other kind).
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {

    public final int kind;
    public final MutableState first;
    public final MutableState second;

    /**
     * kind is the last parameter here, but it decides the branch in invoke.
     */
    public ResetFlagsAction(MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Both states go to setSlot together with 0 and null.
                BaziHepanScreenKt.setSlot(first, second, 0, null);
                return Unit.INSTANCE;
            }
            default: {
                first.setValue(Boolean.FALSE);
                second.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
