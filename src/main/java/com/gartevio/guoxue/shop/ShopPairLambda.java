/*
 * Redraws one of three composables from two captured objects and two integers. Kind 0 draws the
 * cart quantity stepper, kind 1 the home screen, and any other kind the Liuyao classic form. Which
 * integer is the changed mask depends on the kind, so each branch reads number and flags in
 * different positions. Mixing up the constructors produces wrong masks rather than an error.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopPairLambda implements Function2 {
    public final int kind;
    // Kind 0: number is the stepper value and flags the changed flags;
    // other kinds: number is the changed flags and flags the default mask.
    public final int flags;
    public final int number;
    public final Object first;
    public final Object second;

    /**
     * Screen form: first is the NavActions and second the metrics or school object. The caller
     * supplies kind 1, or any other value for the Liuyao form.
     */
    public ShopPairLambda(NavActions first, Object second, int number, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Stepper form, which fixes kind at 0. first and second are the two callbacks handed to
     * QuantityStepper in that order.
     */
    public ShopPairLambda(int number, int flags, Function0 first, Function0 second) {
        this.kind = 0;
        this.number = number;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The quantity goes through unchanged, and only flags gets bit 0 set before
                // updateChangedFlags.
                CartScreenKt.QuantityStepper(this.number, (Function0) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                // Here number becomes the adjusted changed mask, while flags is passed after it
                // untouched.
                HomeScreenKt2.HomeScreen((NavActions) this.first, (LayoutMetrics) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
            default:
                LiuyaoClassicScreensKt.LiuyaoClassicForm((NavActions) this.first, (DivinationSchool) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
