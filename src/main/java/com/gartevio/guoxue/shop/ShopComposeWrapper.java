/*
 * Given a Composer, redraws either the product summary for a ShopProductCard (kind 0) or, for any
 * other kind, the Daliuren detail section for its content object. The payload is stored untyped
 * and cast to the kind's type only when invoked, so a mismatch shows up as a ClassCastException at
 * draw time.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopComposeWrapper implements Function2 {
    public final int kind;
    public final int changed;
    public final Object payload;

    public ShopComposeWrapper(int changed, int kind, Object payload) {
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
        // Computed once before the switch because both branches take the same adjusted mask: the
        // captured changed bits with the lowest bit set.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind) {
            case 0:
                ShopProductScreenKt.ProductSummary((ShopProductCard) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                DaliurenResultScreenKt.renderDetailSection((DaliurenApi.DaliurenContent) payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
