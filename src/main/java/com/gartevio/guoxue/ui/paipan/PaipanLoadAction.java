/*
 * Action that, when run, builds a DaliurenAiQuestionCoroutine from four state holders, the
 * context, the mode and the s3.f_2 object, and hands it with scope to e4.e_2.b before returning
 * G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

public final class PaipanLoadAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 state0;
    public final O.o0_2 state1;
    public final O.o0_2 state2;
    public final O.o0_2 state3;
    public final Context context;
    public final int mode;
    public final s3.f_2 repository;

    public PaipanLoadAction(e4.C_2 scope, O.o0_2 state0, O.o0_2 state1, O.o0_2 state2, O.o0_2 state3, Context context, int mode, s3.f_2 repository) {
        this.scope = scope;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.context = context;
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public Object a() {
        O.o0_2 mutableState0 = state0;
        O.o0_2 mutableState1 = state1;
        O.o0_2 mutableState2 = state2;
        O.o0_2 mutableState3 = state3;
        int i = mode;
        s3.f_2 chartFormatter = repository;
        Context context = this.context;
        // Unlike the retry action there is no key string, and the null argument comes last, after
        // the s3.f_2 object, so the two coroutine constructors' argument orders must not be mixed
        // up.
        DaliurenAiQuestionCoroutine block = new DaliurenAiQuestionCoroutine(mutableState0, mutableState1, mutableState2, mutableState3, context, i, chartFormatter, null);
        e4.e_2.b(scope, null, null, block, 3);
        return G3.s_2.a;
    }
}
