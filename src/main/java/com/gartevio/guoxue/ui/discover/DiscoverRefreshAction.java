/*
 * Guards a refresh behind login. When AuthStorage reports no login, it calls the navigation logout
 * handler; otherwise it starts a RefreshCoroutine on the captured scope, passing the delay value
 * and three states.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class DiscoverRefreshAction implements T3.a_2 {
    public final NavActions $nav;
    public final j4.c_2 $scope;
    public final int $voidBeatMs;
    public final O.o0_2 $likeCount$delegate;
    public final O.o0_2 $loading$delegate;
    public final O.l0_2 $favorites$delegate;

    public DiscoverRefreshAction(NavActions navActions, j4.c_2 coroutineScope, int i, O.o0_2 mutableState, O.o0_2 mutableState2, O.l0_2 mutableIntState) {
        this.$nav = navActions;
        this.$scope = coroutineScope;
        this.$voidBeatMs = i;
        this.$likeCount$delegate = mutableState;
        this.$loading$delegate = mutableState2;
        this.$favorites$delegate = mutableIntState;
    }

    @Override
    public final Object a() {
        j4.c_2 scope = this.$scope;
        O.o0_2 items = this.$likeCount$delegate;
        O.o0_2 loading = this.$loading$delegate;
        O.l0_2 page = this.$favorites$delegate;
        if (!AuthStorage.isLoggedIn()) {
            this.$nav.getOnLogout().a();
        } else {
            // The coroutine receives the delay, then a null, then the states in the order page,
            // items, loading. This does not match the order in which the fields are declared.
            e4.e_2.b(scope, null, null, new RefreshCoroutine(this.$voidBeatMs, null, page, items, loading), 3);
        }
        return G3.s_2.a;
    }
}
