/*
 * Runs one of two background jobs, chosen by the constructor. Kind 0 submits the text in
 * inputState through a NoteSubmitAction, and kind 1 starts a PerformDeleteContinuation for a
 * NoteItem. Both jobs go to e4.e_2.b with scope. The untyped fields userData and navigator hold
 * different objects for each kind and are cast back in a.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.ucenter.NoteManagerKt;
import com.gartevio.guoxue.ui.ucenter.PerformDeleteContinuation;

public final class UserActionLauncher implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 inputState;
    public final O.o0_2 submittingState;
    public final O.o0_2 resultState;
    public final Context context;
    public final Object userData;
    public final int kind;
    public final Object navigator;

    /**
     * Kind 1: userData is a NoteItem and navigator is a LayoutMode.
     */
    public UserActionLauncher(NoteItem userData, e4.C_2 scope, Context context, O.o0_2 inputState, O.o0_2 submittingState, LayoutMode navigator, O.o0_2 resultState) {
        this.kind = 1;
        this.userData = userData;
        this.scope = scope;
        this.context = context;
        this.inputState = inputState;
        this.submittingState = submittingState;
        this.navigator = navigator;
        this.resultState = resultState;
    }

    /**
     * Kind 0: navigator holds the Integer seed and userData holds a state.
     */
    public UserActionLauncher(e4.C_2 scope, O.o0_2 inputState, O.o0_2 submittingState, Integer defaultIndexSeed, O.o0_2 resultState, O.o0_2 userData, Context context) {
        this.kind = 0;
        this.scope = scope;
        this.inputState = inputState;
        this.submittingState = submittingState;
        this.navigator = defaultIndexSeed;
        this.resultState = resultState;
        this.userData = userData;
        this.context = context;
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 0:
                String trim = c4.o_2.y0((String) this.inputState.getValue()).toString();
                // If c4.o_2.y0 applied to the input gives an empty string, nothing is submitted.
                if (trim.length() != 0) {
                    // submittingState is set true before the launch, so further calls do nothing
                    // until something sets it back to false.
                    if (((Boolean) this.submittingState.getValue()).booleanValue()) {
                        break;
                    } else {
                        this.submittingState.setValue(true);
                        e4.e_2.b(this.scope, null, null, new NoteSubmitAction(trim, (Integer) this.navigator, this.resultState, this.submittingState, this.inputState, (O.o0_2) this.userData, this.context, null), 3);
                        break;
                    }
                }
                break;
            default:
                int stableFlag = NoteManagerKt.stableFlag;
                // Passes the note, the context, both states, the layout mode and resultState to
                // the delete job; this path checks neither emptiness nor a submitting flag.
                e4.e_2.b(this.scope, null, null, new PerformDeleteContinuation((NoteItem) this.userData, this.context, this.inputState, this.submittingState, (LayoutMode) this.navigator, this.resultState, null), 3);
                break;
        }
        return G3.s_2.a;
    }
}
