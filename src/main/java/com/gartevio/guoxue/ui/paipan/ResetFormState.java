package com.gartevio.guoxue.ui.paipan;

public final class ResetFormState implements T3.a_2 {
    public final int mode;
    public final O.o0_2 numberState;
    public final O.o0_2 flagState;

    public ResetFormState(O.o0_2 numberState, O.o0_2 flagState, int mode) {
        this.mode = mode;
        this.numberState = numberState;
        this.flagState = flagState;
    }

    @Override
    public Object a() {
        switch (this.mode) {
            case 0:
                this.numberState.setValue(1);
                this.flagState.setValue(true);
                return G3.s_2.a;
            default:
                this.numberState.setValue("");
                this.flagState.setValue("");
                return G3.s_2.a;
        }
    }
}
