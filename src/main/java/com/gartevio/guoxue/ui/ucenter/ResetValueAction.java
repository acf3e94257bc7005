/*
 * Writes one of two values into a single holder by mode: mode 0 sets true through
 * ProfileScreens2.setBooleanState, and any other mode stores null directly. Each call makes
 * exactly one write and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ResetValueAction implements T3.a_2 {
    public final int $mode;
    public final O.o0_2 $questionSubmitSuccess$delegate;

    public ResetValueAction(int i, O.o0_2 mutableState) {
        this.$mode = i;
        this.$questionSubmitSuccess$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$mode) {
            case 0:
                ProfileScreens2.setBooleanState(this.$questionSubmitSuccess$delegate, true);
                return G3.s_2.a;
            default:
                this.$questionSubmitSuccess$delegate.setValue(null);
                return G3.s_2.a;
        }
    }
}
