/*
 * Holds a scope and eight pieces of state. Each call to a builds a fresh SearchLoadSuspend over
 * that state and passes it, with the scope, to e4.e_2.b. Every SearchLoadSuspend built this way
 * shares the same AtomicInteger and O.o0_2 objects, so loads started by repeated calls read and
 * write the same state.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.concurrent.atomic.AtomicInteger;

public final class LaunchLoadAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 stateB;
    public final AtomicInteger counter;
    public final O.o0_2 loadingState;
    public final O.o0_2 errorState;
    public final O.o0_2 dataState;
    public final O.o0_2 pageState;
    public final O.o0_2 filterState;
    public final O.o0_2 sortState;

    public LaunchLoadAction(e4.C_2 scope, O.o0_2 stateB, AtomicInteger counter, O.o0_2 loadingState, O.o0_2 errorState, O.o0_2 dataState, O.o0_2 pageState, O.o0_2 filterState, O.o0_2 sortState) {
        this.scope = scope;
        this.stateB = stateB;
        this.counter = counter;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
        this.pageState = pageState;
        this.filterState = filterState;
        this.sortState = sortState;
    }

    @Override
    public final Object a() {
        O.o0_2 stateB = this.stateB;
        O.o0_2 dataState = this.dataState;
        O.o0_2 errorState = this.errorState;
        O.o0_2 filterState = this.filterState;
        O.o0_2 pageState = this.pageState;
        O.o0_2 sortState = this.sortState;
        AtomicInteger counter = this.counter;
        O.o0_2 loadingState = this.loadingState;
        // The argument order differs from the constructor's: counter comes second, scope is left
        // out, and the trailing null is passed as given.
        SearchLoadSuspend loadSuspend = new SearchLoadSuspend(stateB, counter, loadingState, errorState, dataState, pageState, filterState, sortState, null);
        e4.e_2.b(this.scope, null, null, loadSuspend, 3);
        return G3.s_2.a;
    }
}
