/*
 * Captures the nine arguments shared by two live chat layouts and replays one of them in d(): kind
 * 0 calls LiveLayoutKt.LiveChatScreen and any other kind calls LiveLayoutKt.LiveChatScreenFull.
 * Both calls receive the same fields in the same order, plus p0 cast to O.k_2 and the changed
 * flags with bit 1 set and passed through A3.g_2.G. The portrait holder is stored and passed as
 * the O.o0_2 itself and is not read in this class.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.data.LiveChatClient;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class LiveScreenLambda implements T3.p_2 {
    public final int kind;
    public final LiveChatClient $chatClient;
    public final ConnectionState $chatConnectionState;
    /**
     * A raw List; the type of its elements is not checked here.
     */
    public final List $chatMessages;
    public final T3.a_2 $onAction;
    public final O.o0_2 $isPortrait;
    public final NavActions $navActions;
    public final j4.c_2 $scope;
    public final DensityScale $theme;
    public final LiveOpenRoom $this_LiveChatScreen;
    public final int $$changed;

    public LiveScreenLambda(DensityScale theme, LiveOpenRoom thisLiveChatScreen, NavActions navActions, O.o0_2 isPortrait$delegate, j4.c_2 scope, T3.a_2 onAction, List chatMessages, ConnectionState chatConnectionState, LiveChatClient chatClient, int changed, int kind) {
        this.kind = kind;
        this.$theme = theme;
        this.$this_LiveChatScreen = thisLiveChatScreen;
        this.$navActions = navActions;
        this.$isPortrait = isPortrait$delegate;
        this.$scope = scope;
        this.$onAction = onAction;
        this.$chatMessages = chatMessages;
        this.$chatConnectionState = chatConnectionState;
        this.$chatClient = chatClient;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        switch (this.kind) {
            case 0:
                LiveLayoutKt.LiveChatScreen(this.$theme, this.$this_LiveChatScreen, this.$navActions, this.$isPortrait, this.$scope, this.$onAction, this.$chatMessages, this.$chatConnectionState, this.$chatClient, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            // Any kind other than 0, negative values included, selects the full layout.
            default:
                LiveLayoutKt.LiveChatScreenFull(this.$theme, this.$this_LiveChatScreen, this.$navActions, this.$isPortrait, this.$scope, this.$onAction, this.$chatMessages, this.$chatConnectionState, this.$chatClient, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
        }
    }
}
