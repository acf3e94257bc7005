/*
 * Performs one fixed write to a single state holder, chosen by index at construction. The write is
 * one of these: false, true, null, the empty string, the Integer 2, one of the strings "year",
 * "minute" or "hour", a Boolean flip, or a call to a setter in another screen's file. Every branch
 * breaks, so a() returns G3.s_2.a after the single write.
 */
package com.gartevio.guoxue.shop;

public final class StateResetAction2 implements T3.a_2 {
    public final int index;
    public final O.o0_2 state;

    /**
     * Index 28, any value above it and negatives all reach the same HistoryScreenKt.setLoadingFlag
     * call.
     */
    public StateResetAction2(int i, O.o0_2 mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        O.o0_2 mutableState = this.state;
        switch (this.index) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 2:
                mutableState.setValue("");
                break;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 4:
                // Indexes 4, 13, 19, 28 and default go through helper setters instead of calling
                // setValue directly.
                com.gartevio.guoxue.ui.learn.LearnScreenPadKt.setFlag(mutableState, true);
                break;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 6:
                // Stores an Integer, not a Boolean, so this holder must accept numbers.
                mutableState.setValue(2);
                break;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 11:
                int i = com.gartevio.guoxue.ui.paipan.PaipanScreenKt.EMPTY_INDEX;
                mutableState.setValue(Boolean.TRUE);
                break;
            case 12:
                mutableState.setValue(null);
                break;
            case 13:
                com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt.setBooleanState(mutableState, false);
                break;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 15:
                int resultIndex = com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt.defaultIndex;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 16:
                // Reads the current Boolean and stores its negation, so true becomes false; a null
                // value throws when unboxed.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                break;
            case 17:
                mutableState.setValue(null);
                break;
            case 18:
                int screenIndex = com.gartevio.guoxue.ui.paipan.PaipanScreen.DEFAULT_INDEX;
                mutableState.setValue(Boolean.TRUE);
                break;
            case 19:
                com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt.setFlag(mutableState, false);
                break;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 21:
                // Indexes 21, 23 and 26 store the strings "year", "minute" and "hour".
                mutableState.setValue("year");
                break;
            case 22:
                mutableState.setValue(null);
                break;
            case 23:
                mutableState.setValue("minute");
                break;
            case 24:
                // Same flip as index 16.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                break;
            case 25:
                mutableState.setValue(null);
                break;
            case 26:
                mutableState.setValue("hour");
                break;
            case 27:
                mutableState.setValue(null);
                break;
            case 28:
                com.gartevio.guoxue.ui.ucenter.HistoryScreenKt.setLoadingFlag(mutableState, true);
                break;
            default:
                com.gartevio.guoxue.ui.ucenter.HistoryScreenKt.setLoadingFlag(mutableState, true);
                break;
        }
        return G3.s_2.a;
    }
}
