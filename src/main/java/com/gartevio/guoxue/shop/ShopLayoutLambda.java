/*
 * Holds everything one cart row needs (the item, its selection state, and the toggle, decrease and
 * increase callbacks) and redraws that row with them each time it is invoked with a Composer.
 * Unlike the sibling classes, it has no kind switch and always calls CartItemRow.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopLayoutLambda implements Function2 {
    public final MallCartItem item;
    public final boolean selected;
    public final Function0 onToggle;
    public final Function0 onDecrease;
    public final Function0 onIncrease;
    public final int changed;

    public ShopLayoutLambda(MallCartItem item, boolean selected, Function0 onToggle, Function0 onDecrease, Function0 onIncrease, int changed) {
        this.item = item;
        this.selected = selected;
        this.onToggle = onToggle;
        this.onDecrease = onDecrease;
        this.onIncrease = onIncrease;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The callbacks are passed in constructor order, so swapping onDecrease and onIncrease
        // when building this object swaps what CartItemRow receives for them.
        CartScreenKt.CartItemRow(this.item, this.selected, this.onToggle, this.onDecrease, this.onIncrease, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
