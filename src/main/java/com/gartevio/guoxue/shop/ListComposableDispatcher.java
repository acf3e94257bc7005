/*
 * Wraps a list-driven composable as a Function2 over a Composer and a changed mask. Kind 0 renders
 * ShopProductScreenKt.ProductImagePager and any other kind renders
 * PaipanComposables.ItemListSection. Both pass the captured items and the construction mask with
 * bit 0 set, run through A3.g_2.G.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.paipan.PaipanComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListComposableDispatcher implements Function2 {
    public final int kind;
    public final List items;
    public final int changedFlags;

    public ListComposableDispatcher(int flags, int type, List items) {
        this.kind = type;
        this.items = items;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final int kind = this.kind;
        final Composer c = (Composer) composer;
        // Each branch only dereferences changed, through intValue or getClass, so a null throws
        // NullPointerException; the callees get the construction mask instead.
        final Integer n = (Integer) changed;
        switch (kind) {
            case 0: {
                n.intValue();
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                ShopProductScreenKt.ProductImagePager(this.items, c, changed2);
                return Unit.INSTANCE;
            }
            default: {
                n.getClass();
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                PaipanComposables.ItemListSection(this.items, c, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
