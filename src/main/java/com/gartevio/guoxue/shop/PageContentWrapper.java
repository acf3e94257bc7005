/*
 * Wraps AddressScreensKt.AddressItem as a Function2 over a Composer and a changed mask, so a
 * MallAddress row with its enabled flag and three callbacks can be rendered later with the same
 * arguments.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageContentWrapper implements Function2 {
    public final MallAddress state;
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int changedFlags;

    public PageContentWrapper(MallAddress state, boolean enabled, Function0 onFirst, Function0 onSecond, Function0 onThird, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer c = (Composer) composer;
        ((Integer)changed).intValue();
        // The incoming mask is only unboxed. The construction mask gets bit 0 set and goes through
        // A3.g_2.G before AddressItem.
        final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
        AddressScreensKt.AddressItem(this.state, this.enabled, this.onFirst, this.onSecond, this.onThird, c, changed2);
        return Unit.INSTANCE;
    }
}
