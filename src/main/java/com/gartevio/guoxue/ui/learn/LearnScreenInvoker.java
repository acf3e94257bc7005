/*
 * Two-argument function that, given a Composer, calls LearnScreenKt.LearnScreen with the captured
 * course id, unit index, navigator and a value derived from flags.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LearnScreenInvoker implements Function2 {
    public final int courseId;
    public final int unitIndex;
    public final NavActions navigator;
    public final int flags;

    /**
     * The constructor takes flags before navigator, the reverse of the field order, so call sites
     * must match this order.
     */
    public LearnScreenInvoker(int courseId, int unitIndex, int flags, NavActions navigator) {
        this.courseId = courseId;
        this.unitIndex = unitIndex;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is ignored, and flags has its lowest bit set before A3.g_2.G. For
        // example, 8 becomes 9.
        int $changed = A3.g_2.G(this.flags | 1);
        LearnScreenKt.LearnScreen(this.courseId, this.unitIndex, this.navigator, p0, $changed);
        return Unit.INSTANCE;
    }
}
