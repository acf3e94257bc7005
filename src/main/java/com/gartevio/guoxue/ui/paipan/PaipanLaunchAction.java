/*
 * Action that, when run, builds a new DaliurenAiRetryCoroutine from four state holders, the
 * context, a key string, a mode and the s3.f_2 object, then hands it with scope to e4.e_2.b. It
 * returns G3.s_2.a as soon as that call returns.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

public final class PaipanLaunchAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final String key;
    public final O.o0_2 state0;
    public final O.o0_2 state1;
    public final O.o0_2 state2;
    public final O.o0_2 state3;
    public final int mode;
    public final s3.f_2 repository;
    public final Context context;

    public PaipanLaunchAction(e4.C_2 scope, String key, O.o0_2 state0, O.o0_2 state1, O.o0_2 state2, O.o0_2 state3, int mode, s3.f_2 repository, Context context) {
        this.scope = scope;
        this.key = key;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.mode = mode;
        this.repository = repository;
        this.context = context;
    }

    @Override
    public Object a() {
        O.o0_2 mutableState0 = state0;
        O.o0_2 mutableState1 = state1;
        O.o0_2 mutableState2 = state2;
        O.o0_2 mutableState3 = state3;
        s3.f_2 chartFormatter = repository;
        Context context = this.context;
        String str = key;
        int i = mode;
        // A new block is built on every call. Here the mode comes first and null second, ahead of
        // the states, which is not the order the load action's coroutine uses.
        DaliurenAiRetryCoroutine block = new DaliurenAiRetryCoroutine(i, null, mutableState0, mutableState1, mutableState2, mutableState3, context, str, chartFormatter);
        e4.e_2.b(scope, null, null, block, 3);
        return G3.s_2.a;
    }
}
