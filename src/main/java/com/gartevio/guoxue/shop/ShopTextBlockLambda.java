/*
 * Given a Composer, redraws a labelled, selectable item from the stored label, selected flag and
 * click callback. Kind 0 draws the shop category filter chip, and any other kind draws the
 * wrong-questions tab item. Both targets take the same argument shape, which lets one class serve
 * them.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.ucenter.WrongQuestionsScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopTextBlockLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public ShopTextBlockLambda(String label, boolean selected, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer argument is only unboxed. The mask passed on is this.changed with its lowest
        // bit forced on and then adjusted by updateChangedFlags.
        switch (kind) {
            case 0:
                ShopCategoryScreenKt.FilterChip(this.label, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                WrongQuestionsScreen.TabItem(this.label, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
