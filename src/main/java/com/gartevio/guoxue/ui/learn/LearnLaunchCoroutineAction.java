/*
 * Each time a runs, builds an OnCompletedCoroutine from the fixed id, false as its second argument
 * and five stored states, and passes it to e4.e_2.b on the stored scope.
 */
package com.gartevio.guoxue.ui.learn;

public final class LearnLaunchCoroutineAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final int id;
    public final O.o0_2 stateA;
    public final O.o0_2 stateB;
    public final O.o0_2 stateC;
    public final O.l0_2 stateD;
    public final O.o0_2 stateE;

    public LearnLaunchCoroutineAction(e4.C_2 scope, int id, O.o0_2 stateA, O.o0_2 stateB, O.o0_2 stateC, O.l0_2 stateD, O.o0_2 stateE) {
        this.scope = scope;
        this.id = id;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final Object a() {
        O.o0_2 stateA = this.stateA;
        O.l0_2 stateD = this.stateD;
        O.o0_2 stateE = this.stateE;
        // This matches case 0 of LearnCoroutineLaunchLambda, with stateA through stateE in the
        // slots that class fills from stateD through stateH.
        OnCompletedCoroutine coroutine = new OnCompletedCoroutine(id, false, stateA, stateB, stateC, stateD, stateE, null);
        e4.e_2.b(scope, null, null, coroutine, 3);
        return G3.s_2.a;
    }
}
