/*
 * Holds a scope, an index and a set of state objects, and on a builds one of two objects from them
 * and passes it to e4.e_2.b. Cases 0 and 1 build an OnCompletedCoroutine and differ only in its
 * second argument, false or true. The default case builds an ExamRestartCoroutine from the Y.s_2,
 * Context and NavActions values that only the second constructor stores. Every case returns
 * G3.s_2.a.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

import com.gartevio.guoxue.ui.exam.ExamRestartCoroutine;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LearnCoroutineLaunchLambda implements T3.a_2 {
    public final int caseIndex;
    public final e4.C_2 scope;
    public final int index;
    public final O.o0_2 stateD;
    /**
     * stateE, stateF and stateH are Object because the first constructor stores O.o0_2 values in
     * them and the second stores a Y.s_2, a Context and a NavActions. The branch in a casts them
     * back.
     */
    public final Object stateE;
    public final Object stateF;
    public final O.l0_2 stateG;
    public final Object stateH;

    /**
     * Meant for caseIndex 0 or 1. Any other value reaches the default branch, whose casts expect
     * the types that the second constructor stores.
     */
    public LearnCoroutineLaunchLambda(e4.C_2 scope, int index, O.o0_2 stateD, O.o0_2 stateE, O.o0_2 stateF, O.l0_2 stateG, O.o0_2 stateH, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.index = index;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
    }

    /**
     * Fixes caseIndex at 2, which the switch handles in its default branch.
     */
    public LearnCoroutineLaunchLambda(e4.C_2 scope, int index, Y.s_2 stateE, Context stateF, NavActions stateH, O.o0_2 stateD, O.l0_2 stateG) {
        this.caseIndex = 2;
        this.scope = scope;
        this.index = index;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateH = stateH;
        this.stateD = stateD;
        this.stateG = stateG;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0: {
                O.o0_2 stateD = this.stateD;
                O.l0_2 stateG = this.stateG;
                O.o0_2 stateH = (O.o0_2) this.stateH;
                int id = index;
                O.o0_2 stateE = (O.o0_2) this.stateE;
                O.o0_2 stateF = (O.o0_2) this.stateF;
                OnCompletedCoroutine coroutine = new OnCompletedCoroutine(id, false, stateD, stateE, stateF, stateG, stateH, null);
                e4.e_2.b(scope, null, null, coroutine, 3);
                return G3.s_2.a;
            }
            case 1: {
                O.o0_2 stateD = this.stateD;
                O.o0_2 stateE = (O.o0_2) this.stateE;
                O.o0_2 stateF = (O.o0_2) this.stateF;
                O.l0_2 stateG = this.stateG;
                O.o0_2 stateH = (O.o0_2) this.stateH;
                int id = index;
                OnCompletedCoroutine coroutine = new OnCompletedCoroutine(id, true, stateD, stateE, stateF, stateG, stateH, null);
                e4.e_2.b(scope, null, null, coroutine, 3);
                return G3.s_2.a;
            }
            default: {
                O.o0_2 stateD = this.stateD;
                int id = index;
                Y.s_2 stateE = (Y.s_2) this.stateE;
                Context stateF = (Context) this.stateF;
                NavActions stateH = (NavActions) this.stateH;
                O.l0_2 stateG = this.stateG;
                // ExamRestartCoroutine takes its arguments in a different order than
                // OnCompletedCoroutine: null comes second, and stateG comes before stateD.
                ExamRestartCoroutine coroutine = new ExamRestartCoroutine(id, null, stateG, stateD, stateE, stateF, stateH);
                e4.e_2.b(scope, null, null, coroutine, 3);
                return G3.s_2.a;
            }
        }
    }
}
