/*
 * Wraps one of three single-string composables as a Function2 over a Composer and a changed mask.
 * Kind 0 renders a product-screen section title, 1 the discover screen's empty message, and any
 * other kind a Bazi Hepan section label. The captured route string is the only argument, and the
 * construction mask is given bit 0 and passed through A3.g_2.G.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableDispatcher implements Function2 {
    public final int kind;
    public final String route;
    public final int changedFlags;

    /**
     * The constructor order is (route, flags, kind).
     */
    public ScreenComposableDispatcher(String route, int flags, int type) {
        this.kind = type;
        this.route = route;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final int kind = this.kind;
        final Composer c = (Composer) composer;
        ((Integer)changed).intValue();
        switch (kind) {
            case 0: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                ShopProductScreenKt.SectionTitle(this.route, c, changed2);
                return Unit.INSTANCE;
            }
            case 1: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                DiscoverScreenKt2.emptyMessage(this.route, c, changed2);
                return Unit.INSTANCE;
            }
            default: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                BaziHepanScreenKt.SectionLabel(this.route, c, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
