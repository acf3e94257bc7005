/*
 * Holds an int and an O.l0_2 and, each time a runs, passes the int to state.k and returns
 * G3.s_2.a. Variant 0 does only that, while every other variant first reads PaipanScreenKt.stable.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

public final class IntSetterAction implements T3.a_2 {
    public final int variant;
    public final int value;
    public final O.l0_2 state;

    /**
     * Parameter order is value, state, variant.
     */
    public IntSetterAction(int value, O.l0_2 state, int variant) {
        this.variant = variant;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object a() {
        G3.s_2 unit = G3.s_2.a;
        switch (this.variant) {
            case 0:
                this.state.k(this.value);
                return unit;
            default:
                // Reads the static field only so that its owner class gets initialized.
                int unused = PaipanScreenKt.stable;
                this.state.k(this.value);
                return unit;
        }
    }
}
