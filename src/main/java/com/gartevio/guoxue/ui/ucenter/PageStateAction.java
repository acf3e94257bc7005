/*
 * A two-mode callback over one state holder, where the mode fixed at construction picks the
 * branch: mode 0 writes false through ProfileScreens2.setBooleanState, and every other mode calls
 * setValue directly on the holder.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.data.NoteItem;

public final class PageStateAction implements T3.a_2 {
    // 0: hide the sheet; otherwise: reset to an empty note
    public final int $mode;
    public final O.o0_2 $showCourseSheet$delegate;

    public PageStateAction(int i, O.o0_2 mutableState) {
        this.$mode = i;
        this.$showCourseSheet$delegate = mutableState;
    }

    @Override
    public final Object a() {
        O.o0_2 mutableState = this.$showCourseSheet$delegate;
        switch (this.$mode) {
            case 0:
                ProfileScreens2.setBooleanState(mutableState, false);
                return G3.s_2.a;
            default: {
                // A new NoteItem(0) is built on every call, so each reset gives the holder a fresh
                // object rather than a shared one.
                NoteItem noteItem = new NoteItem(0);
                int version = NoteEditorKt.stateVersion;
                mutableState.setValue(noteItem);
                return G3.s_2.a;
            }
        }
    }
}
