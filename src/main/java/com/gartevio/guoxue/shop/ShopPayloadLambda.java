/*
 * Given a Composer, redraws one single-argument composable chosen by kind. The options are the
 * product detail web view for a String (0), the live status badge (1), the Daliuren paipan info
 * (2), the fullscreen player effect on a MutableState (3) and a history course cover (4). Any
 * other kind draws the logout button with its callback. The payload is untyped, so its type has to
 * match the kind chosen at construction.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.data.HistoryItem;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.player.GxFullscreenKt;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt2;
import com.gartevio.guoxue.ui.ucenter.UCenterSettingsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopPayloadLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Object payload;

    public ShopPayloadLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Object payload = this.payload;
        // Computed once before the switch because every branch takes the same mask: the captured
        // changed bits with bit 0 set, passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind) {
            case 0:
                ShopProductScreenKt.DetailWebView((String) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                HomeScreenKt.LiveStatusBadge((HomeLive) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                DaliurenResultScreenKt.drawPaipanInfo((DaliurenApi.DaliurenContent) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                GxFullscreenKt.PlayerFullscreenEffect((MutableState) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                HistoryScreenKt2.CourseCover((HistoryItem) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // This branch also catches unknown kinds, so an unknown kind with a payload that is
            // not a Function0 fails here with a ClassCastException.
            default:
                UCenterSettingsKt.LogoutButton((Function0) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
