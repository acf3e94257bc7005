/*
 * Redraws a labelled, selectable composable from the label, selected state and click callback it
 * captured, each time it is invoked with a Composer. Kind 0 draws the SKU picker step button. Any
 * other kind draws the Bazi region chip. Both calls have the same argument shape, so one class can
 * serve both.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.paipan.BaziRegionSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopBlockLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Function0 onClick;
    public final boolean selected;
    public final String label;

    public ShopBlockLambda(String label, boolean selected, Function0 onClick, int changed, int kind) {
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
        switch (kind) {
            case 0:
                // The stored changed mask gets its lowest bit set and then goes through
                // updateChangedFlags. The Integer second argument is only unboxed, so it must be a
                // non-null Integer, but its value is never used.
                SkuPickerSheetKt.drawStepButton(this.label, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                BaziRegionSheetKt.BaziRegionChip(this.label, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
