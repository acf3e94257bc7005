/*
 * Starts a DiscoverFavoriteLoader on the held scope, but only when AuthStorage reports a login.
 * Without a login it calls the logout handler and returns at once.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ScheduleAction implements T3.a_2 {
    public final NavActions $nav;
    public final e4.C_2 $scope;
    public final int $voidBeatMs;
    public final O.o0_2 $favoriteEnabled$delegate;

    public ScheduleAction(NavActions navActions, e4.C_2 coroutineScope, int i, O.o0_2 mutableState) {
        this.$nav = navActions;
        this.$scope = coroutineScope;
        this.$voidBeatMs = i;
        this.$favoriteEnabled$delegate = mutableState;
    }

    @Override
    public final Object a() {
        if (!AuthStorage.isLoggedIn()) {
            this.$nav.getOnLogout().a();
            return G3.s_2.a;
        }
        O.o0_2 refreshing = this.$favoriteEnabled$delegate;
        int i = this.$voidBeatMs;
        // The loader takes the delay, then the state, then a null.
        e4.e_2.b(this.$scope, null, null, new DiscoverFavoriteLoader(i, refreshing, null), 3);
        return G3.s_2.a;
    }
}
