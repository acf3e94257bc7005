/*
 * Bundles two click actions that both hand work to e4.e_2.b on the stored scope, with kind fixed
 * by the constructor used. Kind 0 toggles a subscription for a LiveOpenRoom, but only for a
 * logged-in user; otherwise it calls the logout navigation action. Kind 1 starts a
 * ChangePhoneSubmitAction built from three state holders, the context and the navigation actions.
 * The $this_LiveChatScreen field is a LiveOpenRoom in kind 0 and an O.o0_2 in kind 1.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.ChangePhoneSubmitAction;

public final class LiveLaunchAction implements T3.a_2 {
    public final int kind;
    public final O.o0_2 $chatStatus$delegate;
    public final Context $context;
    public final NavActions $navActions;
    public final e4.C_2 $scope;
    public final Object $this_LiveChatScreen;
    public final O.o0_2 $userId;

    /**
     * Kind 1 constructor: the third state holder lands in $this_LiveChatScreen and is cast back to
     * O.o0_2 in a(), and the j4.c_2 scope is kept in the e4.C_2 field.
     */
    public LiveLaunchAction(O.o0_2 userId, O.o0_2 chatStatus$delegate, O.o0_2 thisLiveChatScreen, Context context, NavActions navActions, j4.c_2 scope) {
        this.kind = 1;
        this.$scope = scope;
        this.$navActions = navActions;
        this.$userId = userId;
        this.$chatStatus$delegate = chatStatus$delegate;
        this.$this_LiveChatScreen = thisLiveChatScreen;
        this.$context = context;
    }

    public LiveLaunchAction(NavActions navActions, e4.C_2 scope, LiveOpenRoom thisLiveChatScreen, Context context, O.o0_2 userId, O.o0_2 chatStatus$delegate) {
        this.kind = 0;
        this.$navActions = navActions;
        this.$scope = scope;
        this.$this_LiveChatScreen = thisLiveChatScreen;
        this.$context = context;
        this.$userId = userId;
        this.$chatStatus$delegate = chatStatus$delegate;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The login check runs at click time, not at construction, so a user who logs in
                // after this object is built still gets the toggle.
                if (AuthStorage.isLoggedIn()) {
                    e4.e_2.b(this.$scope, null, null, new LiveRoomScreenKt.ToggleSubscribeCoroutine((LiveOpenRoom) this.$this_LiveChatScreen, this.$context, this.$userId, this.$chatStatus$delegate, null), 3);
                } else {
                    this.$navActions.getOnLogout().a();
                }
                return G3.s_2.a;
            default:
                // ChangePhoneSubmitAction takes its arguments in a different order from this
                // constructor: navActions, userId, chatStatus, the third holder, then context.
                e4.e_2.b(this.$scope, null, null, new ChangePhoneSubmitAction(this.$navActions, this.$userId, this.$chatStatus$delegate, (O.o0_2) this.$this_LiveChatScreen, this.$context, null), 3);
                return G3.s_2.a;
        }
    }
}
