/*
 * Writes a fixed pair of values into two MutableState objects, with kind choosing the pair. The
 * values written differ in type per kind, so the caller must pass states that match the kind it
 * gives.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Writes a fixed pair of values into two states; {@code kind} selects the pair. */
public final class ResetStateAction2 implements Function0 {
    public final int kind;
    public final MutableState type;
    public final MutableState flag;
    public ResetStateAction2(MutableState type, MutableState flag, int i) {
        this.kind = i;
        this.type = type;
        this.flag = flag;
}
    @Override
    public final Object invoke() {
            // Kinds 1 and 2 write the same pair, false then true; any kind above 3 or below 0
            // writes null and an empty string.
            switch (this.kind) {
        case 0: {
            this.type.setValue("list");
            this.flag.setValue(null);
            return Unit.INSTANCE;
        }
        case 1: {
            this.type.setValue(Boolean.FALSE);
            this.flag.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 2: {
            this.type.setValue(Boolean.FALSE);
            this.flag.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 3: {
            this.type.setValue(null);
            this.flag.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        default: {
            this.type.setValue(null);
            this.flag.setValue("");
            return Unit.INSTANCE;
        }
        }
    }
}
