/*
 * Replays one of two calls from fields typed as Object, chosen by kind: kind 0 calls
 * LiveLayoutKt.LiveChatSection and any other kind calls UserCenterScreen.ProfileHeader. Each field
 * is cast to the type its slot needs only at call time, so the constructor accepts any objects and
 * a wrong type shows up as a ClassCastException inside d().
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.data.LiveChatClient;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;

import java.util.List;

public final class LiveSectionLambda implements T3.p_2 {
    public final int kind;
    public final Object $chatInput;
    public final Object $chatMessages;
    public final Object $chatUser;
    public final Object $this_LiveChatScreen;
    public final Object $watermarkState_new;
    public final int $$changed;

    /**
     * For kind 0, pass in order a LiveOpenRoom, a List, a ConnectionState, a LiveChatClient and a
     * T3.a_2; for any other kind, pass a NavActions followed by four Strings.
     */
    public LiveSectionLambda(Object thisLiveChatScreen, Object watermarkStateNew, Object chatMessages, Object chatUser, Object chatInput, int changed, int kind) {
        this.$this_LiveChatScreen = thisLiveChatScreen;
        this.$watermarkState_new = watermarkStateNew;
        this.$chatMessages = chatMessages;
        this.$chatUser = chatUser;
        this.$chatInput = chatInput;
        this.$$changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) p0;
                // In this branch $watermarkState_new is the List argument, $chatMessages the
                // ConnectionState, $chatUser the LiveChatClient and $chatInput the T3.a_2.
                LiveLayoutKt.LiveChatSection((LiveOpenRoom) this.$this_LiveChatScreen, (List) this.$watermarkState_new, (ConnectionState) this.$chatMessages, (LiveChatClient) this.$chatUser, (T3.a_2) this.$chatInput, composer, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) p0;
                UserCenterScreen.ProfileHeader((NavActions) this.$this_LiveChatScreen, (String) this.$watermarkState_new, (String) this.$chatMessages, (String) this.$chatUser, (String) this.$chatInput, composer2, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
        }
    }
}
