/*
 * Is a no-argument callback that hands one of two coroutine objects to e4.e_2.b together with its
 * stored scope. Kind 0 builds a CsChatSheetKt.CsWecomOpenContinuation from a Context and two o0_2
 * holders, and kind 1 builds a RefreshTeachersCoroutine from three o0_2 holders. The constructor
 * used fixes the kind and therefore what the shared context field holds.
 */
package com.gartevio.guoxue.ui.cs;

import android.content.Context;

import O.o0_2;

import com.gartevio.guoxue.ui.discover.RefreshTeachersCoroutine;

public final class LaunchEffectThunk implements T3.a_2 {

    // Selects which of the two constructors built this lambda and which coroutine it launches.
    public final int kind;
    public final o0_2 store;
    public final Object context;
    public final j4.c_2 scope;
    public final o0_2 state;

    public LaunchEffectThunk(j4.c_2 coroutineScope, Context context, o0_2 mutableState, o0_2 mutableState2) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.context = context;
        this.state = mutableState;
        this.store = mutableState2;
    }

    public LaunchEffectThunk(j4.c_2 coroutineScope, o0_2 mutableState, o0_2 mutableState2, o0_2 mutableState3) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.store = mutableState2;
        // The third o0_2 is stored in the Object field context, which the kind 1 branch casts back
        // to o0_2.
        this.context = mutableState3;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                j4.c_2 coroutineScope = this.scope;
                o0_2 mutableState = this.state;
                o0_2 mutableState2 = this.store;
                // Both branches pass null, null and 3 around the coroutine object, give its
                // constructor a trailing null, and return G3.s_2.a right after the call.
                e4.e_2.b(coroutineScope, null, null, new CsChatSheetKt.CsWecomOpenContinuation((Context) this.context, mutableState, mutableState2, null), 3);
                return G3.s_2.a;
            default:
                j4.c_2 coroutineScope2 = this.scope;
                o0_2 mutableState3 = this.state;
                o0_2 mutableState4 = this.store;
                e4.e_2.b(coroutineScope2, null, null, new RefreshTeachersCoroutine(mutableState3, mutableState4, (o0_2) this.context, null), 3);
                return G3.s_2.a;
        }
    }
}
