/*
 * Resets one held o0_2 state when a runs, and kind chooses the value written: 0 stores null, and
 * any other kind stores Boolean.FALSE.
 */
package com.gartevio.guoxue.ui.ucenter;

import G3.s_2;
import O.o0_2;
import T3.a_2;

public final class ClearStateAction implements a_2 {
    public final int kind;
    public final o0_2 state;

    public ClearStateAction(int kind, o0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // T3.a_2
    public final Object a() {
        o0_2 state;
        // Only 0 is matched, so kinds 1 and -3 both fall to the default branch and write FALSE.
        switch (this.kind) {
            case 0:
                state = this.state;
                int defaultIndex = NoteScreenKt2.defaultIndex;
                state.setValue(null);
                break;
            default:
                state = this.state;
                state.setValue(Boolean.FALSE);
                break;
        }
        return s_2.a;
    }
}
