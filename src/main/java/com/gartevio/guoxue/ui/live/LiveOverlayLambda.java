/*
 * Keeps every argument of a LiveLayoutKt.LiveChatOverlay call and makes that call again whenever
 * d() runs, using p0 as the O.k_2 and ignoring p1. Fields are passed in the order the constructor
 * takes them, so a new overlay parameter has to be added to the fields, the constructor and the
 * call. The changed value is ORed with 1 and wrapped by A3.g_2.G before the call.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveOverlayLambda implements T3.p_2 {
    public final NavActions $navActions;
    public final e4.C_2 $scope;
    public final O.o0_2 $showWatermarkSheet;
    public final DensityScale $theme;
    public final LiveOpenRoom $this_LiveChatScreen;
    public final T3.a_2 $onAction;
    public final a0.h_2 $modifier;
    public final int $$changed;

    public LiveOverlayLambda(DensityScale theme, LiveOpenRoom thisLiveChatScreen, NavActions navActions, O.o0_2 showWatermarkSheet, e4.C_2 scope, T3.a_2 onAction, a0.h_2 modifier, int changed) {
        this.$theme = theme;
        this.$this_LiveChatScreen = thisLiveChatScreen;
        this.$navActions = navActions;
        this.$showWatermarkSheet = showWatermarkSheet;
        this.$scope = scope;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        LiveLayoutKt.LiveChatOverlay(this.$theme, this.$this_LiveChatScreen, this.$navActions, this.$showWatermarkSheet, this.$scope, this.$onAction, this.$modifier, p02, A3.g_2.G(this.$$changed | 1));
        return G3.s_2.a;
    }
}
