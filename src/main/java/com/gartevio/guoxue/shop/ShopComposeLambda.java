/*
 * Redraws one of three composables from a captured payload and boolean flag when invoked with a
 * Composer. Kind 0 draws the cart select checkbox with its toggle callback. Kind 1 draws a Bazi
 * relation detail row. Any other kind draws the Bazi time sheet over a list. The payload is cast
 * only at invoke time, so its type must match the kind.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.BaziRel;
import com.gartevio.guoxue.ui.paipan.BaziTimeSheetKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopComposeLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final boolean flag;
    public final Object payload;

    public ShopComposeLambda(Object payload, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Shortcut for the checkbox case: it fixes kind at 0 and takes the payload typed as a
     * Function0.
     */
    public ShopComposeLambda(boolean flag, Function0 payload, int changed) {
        this.kind = 0;
        this.flag = flag;
        this.payload = payload;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = this.changed;
        Object payload = this.payload;
        boolean flag = this.flag;
        // Each branch passes the stored mask, with bit 0 set, through updateChangedFlags. The
        // Integer second argument is unboxed and then discarded.
        switch (kind) {
            case 0:
                CartScreenKt.SelectCheckbox(flag, (Function0) payload, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                PaipanScreenKt3.DetailRow((BaziRel) payload, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                BaziTimeSheetKt.BaziTimeSheet((List) payload, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
