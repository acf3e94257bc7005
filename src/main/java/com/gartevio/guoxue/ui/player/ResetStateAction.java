/*
 * Resets one shared o0_2 holder in a way fixed by the mode given at construction. a() switches on
 * that mode, writes the matching value and returns s_2.a in every case.
 */
package com.gartevio.guoxue.ui.player;

import G3.s_2;

import O.o0_2;

import T3.a_2;

import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens2;

public final class ResetStateAction implements a_2 {
    public final int mode;
    public final o0_2 state;

    public ResetStateAction(int mode, o0_2 state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object a() {
        o0_2 state = this.state;
        // Modes 0 and 1 write Boolean.FALSE. Mode 2 and any unlisted mode write null. Mode 3 hands
        // the holder and true to ProfileScreens2.setDialogFlag. The value type a reader of the
        // holder sees therefore depends on the mode.
        switch (this.mode) {
            case 0:
                state.setValue(Boolean.FALSE);
                return s_2.a;
            case 1:
                {
                    int index = MyQaScreenKt.stateIndex;
                    state.setValue(Boolean.FALSE);
                    return s_2.a;
                }
            case 2:
                state.setValue(null);
                return s_2.a;
            case 3:
                ProfileScreens2.setDialogFlag(state, true);
                return s_2.a;
            default:
                state.setValue(null);
                return s_2.a;
        }
    }
}
