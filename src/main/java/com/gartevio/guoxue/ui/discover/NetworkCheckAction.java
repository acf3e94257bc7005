/*
 * Runs a like action only for a logged-in user. Without a login it calls the navigation logout
 * handler and returns at once. With a login it starts a DiscoverLikeLoader on the held scope,
 * passing the delay value and the liked and like-count states.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class NetworkCheckAction implements T3.a_2 {
    public final NavActions $nav;
    public final e4.C_2 $scope;
    public final int $voidBeatMs;
    public final O.o0_2 $liked$delegate;
    public final O.o0_2 $likeCount$delegate;

    public NetworkCheckAction(NavActions navActions, e4.C_2 coroutineScope, int i, O.o0_2 mutableState, O.o0_2 mutableState2) {
        this.$nav = navActions;
        this.$scope = coroutineScope;
        this.$voidBeatMs = i;
        this.$liked$delegate = mutableState;
        this.$likeCount$delegate = mutableState2;
    }

    @Override
    public final Object a() {
        if (!AuthStorage.isLoggedIn()) {
            this.$nav.getOnLogout().a();
            return G3.s_2.a;
        }
        O.o0_2 likeState = this.$liked$delegate;
        O.o0_2 likeCount = this.$likeCount$delegate;
        int i = this.$voidBeatMs;
        // The loader receives the delay first, then a null, then the two states in the order
        // liked, count.
        e4.e_2.b(this.$scope, null, null, new DiscoverLikeLoader(i, null, likeState, likeCount), 3);
        return G3.s_2.a;
    }
}
