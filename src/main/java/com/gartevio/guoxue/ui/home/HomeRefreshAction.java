/*
 * Starts a home refresh when invoked. It builds HomeRefreshCoroutine from the six stored state
 * holders and hands it to e4.e_2.b with the stored scope, two nulls and 3. a() returns G3.s_2.a
 * right after that call and never reads or writes the states itself.
 */
package com.gartevio.guoxue.ui.home;

public final class HomeRefreshAction implements T3.a_2 {
    public final j4.c_2 scope;
    public final O.o0_2 userState;
    public final O.o0_2 examState;
    public final O.o0_2 homeState;
    public final O.o0_2 bannerState;
    public final O.o0_2 loadState;
    public final O.o0_2 syncState;

    public HomeRefreshAction(j4.c_2 scope, O.o0_2 userState, O.o0_2 examState,
                             O.o0_2 homeState, O.o0_2 bannerState, O.o0_2 loadState,
                             O.o0_2 syncState) {
        this.scope = scope;
        this.userState = userState;
        this.examState = examState;
        this.homeState = homeState;
        this.bannerState = bannerState;
        this.loadState = loadState;
        this.syncState = syncState;
    }

    @Override
    public final Object a() {
        // The state holders go in as user, exam, home, banner, load and sync, the same order the
        // constructor takes them.
        e4.e_2.b(this.scope, null, null, HomeRefreshCoroutineKt.HomeRefreshCoroutine(this.userState,
                this.examState, this.homeState, this.bannerState, this.loadState, this.syncState), 3);
        return G3.s_2.a;
    }
}
