/*
 * Sets the stored int state to 0 whenever a runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ResetStateAction2 implements T3.a_2 {
    public final int kind;
    public final O.l0_2 indexState;

    public ResetStateAction2(int kind, O.l0_2 indexState) {
        this.kind = kind;
        this.indexState = indexState;
    }

    @Override
    public final Object a() {
        // Kind 0 and any other kind both store 0, so kind does not change the result.
        switch (this.kind) {
            case 0:
                this.indexState.k(0);
                return G3.s_2.a;
            default: {
                int defaultIndex = PaipanScreen.DEFAULT_INDEX;
                this.indexState.k(0);
                return G3.s_2.a;
            }
        }
    }
}
