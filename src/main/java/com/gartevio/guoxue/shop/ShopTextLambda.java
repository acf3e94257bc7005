/*
 * Given a Composer, redraws one of three screen-level composables that each take a NavActions and
 * a String: the address top bar (kind 0), the paipan screen (kind 1) or, for any other kind, the
 * study content. Each target takes the adjusted changed mask first and the Composer second, ahead
 * of navActions and text.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanContent;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopTextLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final String text;
    public final NavActions navActions;

    public ShopTextLambda(int changed, int kind, NavActions navActions, String text) {
        this.kind = kind;
        this.text = text;
        this.navActions = navActions;
        this.changed = changed;
    }

    /**
     * Fixes kind at 2, which falls into the default branch and so draws StudyContent.
     */
    public ShopTextLambda(NavActions navActions, String text, int changed) {
        this.kind = 2;
        this.navActions = navActions;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = this.changed;
        NavActions navActions = this.navActions;
        String text = this.text;
        switch (kind) {
            case 0:
                // These targets take the mask before the Composer, unlike the calls in the sibling
                // lambdas, so keep that order when changing them.
                AddressScreensKt.AddressTopBar(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, navActions, text);
                return Unit.INSTANCE;
            case 1:
                PaipanContent.ShowPaipanScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, navActions, text);
                return Unit.INSTANCE;
            default:
                StudyScreenKt.StudyContent(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, navActions, text);
                return Unit.INSTANCE;
        }
    }
}
