/*
 * Puts a fixed text into textState and then runs SearchScreenKt.performSearch with that state in
 * the slot after host. The host, twelve further state holders, the scope and the counter come from
 * the constructor and are forwarded unchanged.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.concurrent.atomic.AtomicInteger;

public final class DiscoverTextSetAction implements T3.a_2 {
    public final String text;
    public final O.o0_2 textState;
    public final A0.R1_2 host;
    public final e4.C_2 scope;
    public final O.o0_2 stateA;
    public final O.o0_2 stateB;
    public final O.o0_2 stateC;
    public final O.o0_2 stateD;
    public final O.o0_2 stateE;
    public final O.o0_2 stateF;
    public final AtomicInteger counter;
    public final O.o0_2 stateG;
    public final O.o0_2 stateH;
    public final O.o0_2 stateI;
    public final O.o0_2 stateJ;
    public final O.o0_2 stateK;
    public final O.o0_2 stateL;

    public DiscoverTextSetAction(String text, O.o0_2 textState, A0.R1_2 host, e4.C_2 scope, O.o0_2 stateA, O.o0_2 stateB, O.o0_2 stateC, O.o0_2 stateD, O.o0_2 stateE, O.o0_2 stateF, AtomicInteger counter, O.o0_2 stateG, O.o0_2 stateH, O.o0_2 stateI, O.o0_2 stateJ, O.o0_2 stateK, O.o0_2 stateL) {
        this.text = text;
        this.textState = textState;
        this.host = host;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.counter = counter;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
    }

    @Override
    public final Object a() {
        // This write comes before performSearch is called, so by the time the search starts
        // textState already holds text.
        this.textState.setValue(this.text);
        // textState sits right after host and ahead of stateA, and counter goes last after scope,
        // even though the constructor takes counter between stateF and stateG.
        SearchScreenKt.performSearch(this.host, this.textState, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.scope, this.counter);
        return G3.s_2.a;
    }
}
