/*
 * Two-argument function that, given a Composer, calls LearnScreenKt.LearnTextSection with the
 * captured catalog, unit index, sheet, count and tick callback. It adds a value derived from flags
 * and the captured index, and returns Unit.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.CourseCatalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnBlockInvoker implements Function2 {
    public final CourseCatalog repo;
    public final int unitIndex;
    public final a0.h_2 sheet;
    public final int count;
    public final Function1 onTick;
    public final int flags;
    public final int index;

    public LearnBlockInvoker(CourseCatalog repo, int unitIndex, a0.h_2 sheet, int count, Function1 onTick, int flags, int index) {
        this.repo = repo;
        this.unitIndex = unitIndex;
        this.sheet = sheet;
        this.count = count;
        this.onTick = onTick;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is set before A3.g_2.G receives the flags. For example, stored flags 6
        // become 7, and 7 stays 7.
        int $changed = A3.g_2.G(this.flags | 1);
        Function1 function1 = this.onTick;
        // index is placed last, after the Composer and the derived value, not beside the other
        // captured values.
        LearnScreenKt.LearnTextSection(this.repo, this.unitIndex, this.sheet, this.count, function1, p0, $changed, this.index);
        return Unit.INSTANCE;
    }
}
