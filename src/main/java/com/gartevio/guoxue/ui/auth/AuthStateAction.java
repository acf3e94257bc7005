/*
 * Applies one fixed update to a single held state object each time a() is called, with the update
 * selected by the integer kind given at construction. Most kinds write a constant such as TRUE,
 * FALSE, null, 0, 2 or a literal string. A few kinds flip a Boolean, and some delegate to setter
 * helpers in the exam, coupon and chart screens. Every branch returns the same G3.s_2.a value, so
 * a caller gets nothing back beyond the side effect.
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

import com.gartevio.guoxue.ui.exam.ExamScreenKt;
import com.gartevio.guoxue.ui.order.CouponScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanChartKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;

// Runs one of several state updates, chosen by kind.
public final class AuthStateAction implements T3.a_2 {
    /**
     * Picks the branch in a(). Values 0 to 27 have their own cases, and any other value, including
     * a negative one, falls to the default branch, which calls PaipanChartKt.setChecked.
     */
    public final int kind;
    /**
     * The kind decides what type of value is written, so a caller must pair each kind with a state
     * of that type: Booleans for kinds such as 3 and 4, Integers for kinds 5 and 10, and Strings
     * for kinds 19 and 25 to 27.
     */
    public final o0_2 state;

    public AuthStateAction(int kind, o0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        o0_2 state = this.state;
        switch (this.kind) {
            case 0:
                // Toggles by reading the current flag through AuthScreenKt.getFlag, rather than by
                // casting getValue as kinds 12 and 18 do.
                state.setValue(!AuthScreenKt.getFlag(state));
                return G3.s_2.a;
            case 1:
                ExamScreenKt.setShowBirthSlotPicker(state, true);
                return G3.s_2.a;
            case 2:
                ExamScreenKt.setShowBirthSlotPicker(state, false);
                return G3.s_2.a;
            case 3:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 4:
                state.setValue(Boolean.TRUE);
                return G3.s_2.a;
            case 5:
                state.setValue(2);
                return G3.s_2.a;
            case 6:
                state.setValue(null);
                return G3.s_2.a;
            case 7:
                CouponScreenKt.setBooleanState(state, false);
                return G3.s_2.a;
            case 8:
                state.setValue(Boolean.TRUE);
                return G3.s_2.a;
            case 9:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 10:
                state.setValue(0);
                return G3.s_2.a;
            case 11:
                state.setValue(null);
                return G3.s_2.a;
            case 12:
                // Needs a non-null Boolean in the state. The cast throws on any other type, and
                // the unboxing for ! throws on null. TRUE becomes FALSE, and FALSE becomes TRUE.
                state.setValue(Boolean.valueOf(!(Boolean) state.getValue()));
                return G3.s_2.a;
            case 13:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 14:
                state.setValue(Boolean.TRUE);
                return G3.s_2.a;
            case 15:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 16:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 17:
                int resultIndex = DaliurenResultScreenKt.defaultIndex;
                state.setValue(Boolean.TRUE);
                return G3.s_2.a;
            case 18:
                state.setValue(Boolean.valueOf(!(Boolean) state.getValue()));
                return G3.s_2.a;
            case 19:
                state.setValue("year");
                return G3.s_2.a;
            case 20:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 21:
                int paipanIndex = PaipanScreen.DEFAULT_INDEX;
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 22:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 23:
                state.setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 24:
                state.setValue(Boolean.TRUE);
                return G3.s_2.a;
            case 25:
                state.setValue("day");
                return G3.s_2.a;
            case 26:
                state.setValue("men");
                return G3.s_2.a;
            case 27:
                state.setValue("ly");
                return G3.s_2.a;
            default:
                PaipanChartKt.setChecked(state, false);
                return G3.s_2.a;
        }
    }
}
