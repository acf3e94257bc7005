/*
 * When a runs, it builds a new DaliurenSyncCoroutine from the refresh flag and the city and data
 * states, and hands it to e4.e_2.b together with scope. a itself changes no state.
 */
package com.gartevio.guoxue.ui.paipan;

public final class RefreshLocationAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final boolean refresh;
    public final O.o0_2 cityState;
    public final O.l0_2 cityIndexState;
    public final O.o0_2 dataState;
    public final O.l0_2 dataIndexState;

    public RefreshLocationAction(e4.C_2 scope, boolean refresh, O.o0_2 cityState,
                                 O.l0_2 cityIndexState, O.o0_2 dataState,
                                 O.l0_2 dataIndexState) {
        this.scope = scope;
        this.refresh = refresh;
        this.cityState = cityState;
        this.cityIndexState = cityIndexState;
        this.dataState = dataState;
        this.dataIndexState = dataIndexState;
    }

    @Override
    public final Object a() {
        // The coroutine gets the state holders themselves rather than their current values.
        e4.e_2.b(this.scope, null, null, new DaliurenSyncCoroutine(
                this.refresh, this.cityState, this.cityIndexState, this.dataState, this.dataIndexState, null
        ), 3);
        return G3.s_2.a;
    }
}
