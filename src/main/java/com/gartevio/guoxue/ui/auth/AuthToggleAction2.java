/*
 * Runs one of three updates on a pair of held states when a() is called: it clears both, stores a
 * slot through BaziHepanScreenKt.setSlot, or flips the target Boolean, gated by the first state.
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;

public final class AuthToggleAction2 implements T3.a_2 {
    public final int kind;
    public final o0_2 state;
    public final o0_2 target;

    /**
     * Kind comes last here, after both states.
     */
    public AuthToggleAction2(o0_2 state, o0_2 target, int kind) {
        this.kind = kind;
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.target.setValue(null);
                return G3.s_2.a;
            case 1:
                o0_2 mutableState = this.state;
                BaziHepanScreenKt.setSlot(mutableState, this.target, 1, null);
                return G3.s_2.a;
            default:
                // Flips the target only while the state is set.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    o0_2 targetState = this.target;
                    // Both states must hold non-null Booleans here, and the target is read only
                    // after the state check passes.
                    targetState.setValue(Boolean.valueOf(!((Boolean) targetState.getValue()).booleanValue()));
                }
                return G3.s_2.a;
        }
    }
}
