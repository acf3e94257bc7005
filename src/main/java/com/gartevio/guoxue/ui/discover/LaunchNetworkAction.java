/*
 * Runs a login-gated action: when AuthStorage reports no login it fires the logout callback from
 * NavActions, otherwise it starts a ToggleFollowCoroutine on the stored scope with the stored id
 * and state.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LaunchNetworkAction implements T3.a_2 {
    public final e4.C_2 $scope;
    public final int id;
    public final O.o0_2 state$delegate;
    public final NavActions $this_CourseVideoContent;

    public LaunchNetworkAction(NavActions navActions, e4.C_2 coroutineScope, int i, O.o0_2 mutableState) {
        this.$this_CourseVideoContent = navActions;
        this.$scope = coroutineScope;
        this.id = i;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object a() {
        AuthStorage.INSTANCE.getClass();
        // The check runs on each a() call rather than at construction, so a login that ends
        // between building and running this action is still caught.
        if (!AuthStorage.isLoggedIn()) {
            this.$this_CourseVideoContent.getOnLogout().a();
        } else {
            e4.e_2.b(this.$scope, null, null, new ToggleFollowCoroutine(this.id, this.state$delegate, null), 3);
        }
        return G3.s_2.a;
    }
}
