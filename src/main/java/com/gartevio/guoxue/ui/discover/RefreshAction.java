/*
 * Gates a follow request on login. A logged-out user gets the navigation's logout handler, and a
 * logged-in user gets a FollowTeacherCoroutine passed to e4.e_2.b with the scope.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class RefreshAction implements T3.a_2 {
    public final NavActions nav;
    public final e4.C_2 scope;
    public final int index;
    public final O.o0_2 stateA;
    public final O.o0_2 stateB;
    public final O.l0_2 listState;

    public RefreshAction(NavActions nav, e4.C_2 scope, int index, O.o0_2 stateA, O.o0_2 stateB, O.l0_2 listState) {
        this.nav = nav;
        this.scope = scope;
        this.index = index;
        this.stateA = stateA;
        this.stateB = stateB;
        this.listState = listState;
    }

    @Override
    public final Object a() {
        int defaultKey = DiscoverCardsKt.defaultKey;
        com.gartevio.guoxue.net.AuthStorage.INSTANCE.getClass();
        // When isLoggedIn is false nothing else runs, so no state changes and nothing reaches the
        // scope.
        if (!com.gartevio.guoxue.net.AuthStorage.isLoggedIn()) {
            this.nav.getOnLogout().a();
        } else {
            int index = this.index;
            O.o0_2 stateA = this.stateA;
            O.o0_2 stateB = this.stateB;
            O.l0_2 listState = this.listState;
            // The arguments are reordered relative to the fields: index comes first, then a null,
            // then listState before stateA and stateB.
            FollowTeacherCoroutine followCoroutine = new FollowTeacherCoroutine(index, null, listState, stateA, stateB);
            e4.e_2.b(this.scope, null, null, followCoroutine, 3);
        }
        return G3.s_2.a;
    }
}
