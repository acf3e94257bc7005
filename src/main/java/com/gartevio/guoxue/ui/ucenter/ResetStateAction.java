/*
 * Writes a reset value into one holder, chosen by the mode fixed at construction. Mode 0 stores
 * Boolean.FALSE, and mode 3 writes false through ProfileScreens2.setToggleState. Modes 1 and 2,
 * and every other value, store null. Each call makes a single write and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ResetStateAction implements T3.a_2 {
    public final int $mode;
    public final O.o0_2 $registerSuccess$delegate;

    public ResetStateAction(int i, O.o0_2 mutableState) {
        this.$mode = i;
        this.$registerSuccess$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$mode) {
            case 0:
                this.$registerSuccess$delegate.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 1:
                this.$registerSuccess$delegate.setValue(null);
                return G3.s_2.a;
            case 2:
                this.$registerSuccess$delegate.setValue(null);
                return G3.s_2.a;
            case 3:
                ProfileScreens2.setToggleState(this.$registerSuccess$delegate, false);
                return G3.s_2.a;
            default:
                this.$registerSuccess$delegate.setValue(null);
                return G3.s_2.a;
        }
    }
}
