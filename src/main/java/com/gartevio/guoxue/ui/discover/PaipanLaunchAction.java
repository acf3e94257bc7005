/*
 * Holds two unrelated actions, picked by constructor. Kind 0 checks the login and either calls
 * logout or launches a ToggleFollowCoroutine with the stored state. Kind 1 launches a
 * GroupDeleteAction with the done callback and the context. $target and $body change type between
 * the kinds, so each branch casts them to its own types.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.GroupDeleteAction;

public final class PaipanLaunchAction implements T3.a_2 {
    public final int $kind;
    public final Object $target;
    public final e4.C_2 $scope;
    public final int $voidBeatMs;
    public final Object $body;

    public PaipanLaunchAction(NavActions navActions, e4.C_2 coroutineScope, int i, O.o0_2 mutableState) {
        this.$kind = 0;
        this.$target = navActions;
        this.$scope = coroutineScope;
        this.$voidBeatMs = i;
        this.$body = mutableState;
    }

    @Override
    public final Object a() {
        int i = this.$kind;
        if (i == 0) {
            O.o0_2 commentInput = (O.o0_2) this.$body;
            if (!AuthStorage.isLoggedIn()) {
                ((NavActions) this.$target).getOnLogout().a();
            } else {
                // ToggleFollowCoroutine takes the delay, then the state, then a null, an order
                // that differs from DiscoverLikeLoader.
                e4.e_2.b(this.$scope, null, null, new ToggleFollowCoroutine(this.$voidBeatMs, commentInput, null), 3);
            }
            return G3.s_2.a;
        }
        T3.a_2 onDone = (T3.a_2) this.$target;
        Context context = (Context) this.$body;
        // Kind 1 launches without checking AuthStorage, so no login is needed for this path.
        e4.e_2.b(this.$scope, null, null, new GroupDeleteAction(this.$voidBeatMs, onDone, context, null), 3);
        return G3.s_2.a;
    }

    public PaipanLaunchAction(e4.C_2 coroutineScope, int i, T3.a_2 onDone, Context context) {
        this.$kind = 1;
        this.$scope = coroutineScope;
        this.$voidBeatMs = i;
        this.$target = onDone;
        this.$body = context;
    }
}
