/*
 * Performs one fixed write to a single state chosen by kind. Cases 0 to 2 write directly, while
 * cases 3 to 5 delegate to helpers in other screens. The same state field may therefore hold a
 * Boolean or a String depending on which kind built the action.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens2;

public final class SetStateAction implements T3.a_2 {
    public final int kind;
    public final O.o0_2 state;

    public SetStateAction(int kind, O.o0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return G3.s_2.a;
            case 1:
                // Stores the string "1", not a Boolean, so this kind fits only a state holding
                // text.
                state.setValue("1");
                return G3.s_2.a;
            case 2:
                // Writes TRUE only when the current value is false, which leaves a true value
                // untouched. A null value throws NullPointerException when unboxed.
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                }
                return G3.s_2.a;
            case 3:
                HistoryScreenKt.setLoadingFlag(state, false);
                return G3.s_2.a;
            case 4:
                ProfileScreens2.setBooleanState(state, true);
                return G3.s_2.a;
            // Covers kind 5 and any other unlisted value.
            default:
                ProfileScreens2.setEditingFlag(state, true);
                return G3.s_2.a;
        }
    }
}
