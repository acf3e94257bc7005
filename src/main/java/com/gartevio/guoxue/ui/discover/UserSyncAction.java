/*
 * When a is called, builds a FavoriteSyncCoroutine for a VideoDetail and passes it to e4.e_2.b.
 * There are two early exits: a null user does nothing, and a logged-out user gets the logout
 * handler instead of a sync.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.VideoDetail;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class UserSyncAction implements T3.a_2 {
    public final VideoDetail user;
    public final NavActions nav;
    public final e4.C_2 scope;
    public final O.o0_2 loadingState;

    public UserSyncAction(VideoDetail user, NavActions nav, e4.C_2 scope, O.o0_2 loadingState) {
        this.user = user;
        this.nav = nav;
        this.scope = scope;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        VideoDetail user = this.user;
        G3.s_2 result;
        // The null check comes first, so a null user never triggers logout, even when logged out.
        if (user == null) {
            result = G3.s_2.a;
        } else {
            com.gartevio.guoxue.net.AuthStorage.INSTANCE.getClass();
            if (!com.gartevio.guoxue.net.AuthStorage.isLoggedIn()) {
                this.nav.getOnLogout().a();
                result = G3.s_2.a;
            } else {
                // Each call builds a new FavoriteSyncCoroutine that shares the same loadingState
                // and passes it to e4.e_2.b with the scope.
                FavoriteSyncCoroutine syncCoroutine = new FavoriteSyncCoroutine(user, this.loadingState, null);
                e4.e_2.b(this.scope, null, null, syncCoroutine, 3);
                result = G3.s_2.a;
            }
        }
        return result;
    }
}
