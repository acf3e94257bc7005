/*
 * Resets one note holder in one of three ways fixed at construction. Mode 0 stores a new
 * NoteItem(0), mode 1 clears the holder to null, and any other mode writes false through
 * ProfileScreens2.setToggleState. The holder is read once into a local before the switch.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.data.NoteItem;

public final class ResetUserAction implements T3.a_2 {
    public final int $mode;
    public final O.o0_2 $activeNote$delegate;

    public ResetUserAction(int i, O.o0_2 mutableState) {
        this.$mode = i;
        this.$activeNote$delegate = mutableState;
    }

    @Override
    public final Object a() {
        O.o0_2 mutableState = this.$activeNote$delegate;
        switch (this.$mode) {
            case 0:
                mutableState.setValue(new NoteItem(0));
                return G3.s_2.a;
            case 1: {
                int version = NoteEditorKt.stateVersion;
                mutableState.setValue(null);
                return G3.s_2.a;
            }
            default:
                ProfileScreens2.setToggleState(mutableState, false);
                return G3.s_2.a;
        }
    }
}
