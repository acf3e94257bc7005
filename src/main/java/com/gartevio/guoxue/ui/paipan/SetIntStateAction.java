/*
 * Sets the stored int state to 1 whenever a runs. Kind 0 and every other kind take the same step.
 */
package com.gartevio.guoxue.ui.paipan;

public final class SetIntStateAction implements T3.a_2 {
    public final int kind;
    public final O.l0_2 state;

    public SetIntStateAction(int kind, O.l0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.state.k(1);
                return G3.s_2.a;
            default:
                this.state.k(1);
                return G3.s_2.a;
        }
    }
}
