/*
 * Captures a host, thirteen state holders, a scope and an AtomicInteger, and hands all of them to
 * SearchScreenKt.performSearch in a fixed order whenever a runs.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.concurrent.atomic.AtomicInteger;

public final class DiscoverStateResetAction implements T3.a_2 {
    public final A0.R1_2 host;
    public final e4.C_2 scope;
    public final O.o0_2 stateA;
    public final O.o0_2 stateB;
    public final O.o0_2 stateC;
    public final O.o0_2 stateD;
    public final O.o0_2 stateE;
    public final O.o0_2 stateF;
    public final O.o0_2 stateG;
    public final AtomicInteger counter;
    public final O.o0_2 stateH;
    public final O.o0_2 stateI;
    public final O.o0_2 stateJ;
    public final O.o0_2 stateK;
    public final O.o0_2 stateL;
    public final O.o0_2 stateM;

    /**
     * The constructor takes stateH to stateM before scope and counter. The call in a passes stateA
     * through stateM in letter order, then scope, then counter, so each argument must be given in
     * its named slot or the search reads the wrong state.
     */
    public DiscoverStateResetAction(A0.R1_2 host, O.o0_2 stateA, O.o0_2 stateB, O.o0_2 stateC, O.o0_2 stateD, O.o0_2 stateE, O.o0_2 stateF, O.o0_2 stateG, O.o0_2 stateH, O.o0_2 stateI, O.o0_2 stateJ, O.o0_2 stateK, O.o0_2 stateL, O.o0_2 stateM, e4.C_2 scope, AtomicInteger counter) {
        this.host = host;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.counter = counter;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
    }

    @Override
    public final Object a() {
        // Nothing is changed before the call, so the search runs on whatever values the states
        // hold at that moment.
        SearchScreenKt.performSearch(host, stateA, stateB, stateC, stateD, stateE, stateF, stateG, stateH, stateI, stateJ, stateK, stateL, stateM, scope, counter);
        return G3.s_2.a;
    }
}
