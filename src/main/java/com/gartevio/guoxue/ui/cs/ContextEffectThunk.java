/*
 * Is a no-argument callback that, when run through a, forwards its captured flag, coroutine scope,
 * context and six o0_2 holders to CsChatSheetKt.sendUserMessage and returns G3.s_2.a; the work
 * itself lives in that target.
 */
package com.gartevio.guoxue.ui.cs;

import android.content.Context;

import O.o0_2;

public final class ContextEffectThunk implements T3.a_2 {

    public final o0_2 state;
    public final j4.c_2 scope;
    public final o0_2 store;
    public final o0_2 viewState;
    public final o0_2 dataState;
    public final boolean enabled;
    public final o0_2 listState;
    public final o0_2 repository;
    public final Context context;

    /**
     * The holders reach sendUserMessage in the order given here, mutableState through
     * mutableState6, with context between the third and the fourth. Any reordering here must be
     * mirrored in a.
     */
    public ContextEffectThunk(boolean z, j4.c_2 coroutineScope, o0_2 mutableState, o0_2 mutableState2, o0_2 mutableState3, Context context, o0_2 mutableState4, o0_2 mutableState5, o0_2 mutableState6) {
        this.enabled = z;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.repository = mutableState2;
        this.store = mutableState3;
        this.context = context;
        this.listState = mutableState4;
        this.dataState = mutableState5;
        this.viewState = mutableState6;
    }

    @Override
    public final Object a() {
        j4.c_2 coroutineScope = this.scope;
        o0_2 mutableState = this.state;
        o0_2 mutableState2 = this.viewState;
        o0_2 mutableState3 = this.dataState;
        CsChatSheetKt.sendUserMessage(this.enabled, coroutineScope, mutableState, this.repository, this.store, this.context, this.listState, mutableState3, mutableState2);
        return G3.s_2.a;
    }
}
