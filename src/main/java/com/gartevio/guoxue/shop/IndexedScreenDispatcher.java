/*
 * Wraps one of three screen composables as a Function2 over a Composer and a changed mask. Kind 0
 * runs the product review section, 1 the course screen, and any other kind the discover screen.
 * Each gets the captured index and NavActions, plus the construction mask with bit 0 set and
 * passed through A3.g_2.G; the incoming mask is only unboxed.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.course.CourseDetailKt;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedScreenDispatcher implements Function2 {
    public final int kind;
    public final int index;
    public final NavActions onAction;
    public final int changedFlags;

    /**
     * The order is (index, flags, kind, action).
     */
    public IndexedScreenDispatcher(int n, int flags, int type, NavActions action) {
        this.kind = type;
        this.index = n;
        this.onAction = action;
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
                // The callees take index, mask, Composer, then NavActions, with the mask ahead of
                // the Composer.
                ShopProductScreenKt.ReviewSection(this.index, changed2, c, this.onAction);
                return Unit.INSTANCE;
            }
            case 1: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                CourseDetailKt.CourseScreen(this.index, changed2, c, this.onAction);
                return Unit.INSTANCE;
            }
            default: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                DiscoverScreenKt.DiscoverScreen(this.index, changed2, c, this.onAction);
                return Unit.INSTANCE;
            }
        }
    }
}
