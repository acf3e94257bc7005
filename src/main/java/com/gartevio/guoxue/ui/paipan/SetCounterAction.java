/*
 * Writes the stored int value into the stored state whenever a runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class SetCounterAction implements T3.a_2 {
    public final int kind;
    public final int value;
    public final O.l0_2 state;

    public SetCounterAction(int value, O.l0_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object a() {
        int value = this.value;
        O.l0_2 state;
        // Kind 0 and any other kind both store value through k, so the effect is the same for
        // every kind. For example, value 4 leaves the state at 4.
        switch (this.kind) {
            case 0:
                state = this.state;
                int defaultIndex = DaliurenResultScreenKt.defaultIndex;
                state.k(value);
                return G3.s_2.a;
            default:
                state = this.state;
                state.k(value);
                return G3.s_2.a;
        }
    }
}
