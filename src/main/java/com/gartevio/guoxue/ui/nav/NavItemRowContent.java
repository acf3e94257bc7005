/*
 * Restart callback that replays one navItemRow call. The float, shape, long and both ChartCallback
 * values come back in constructor order, followed by the Composer and the re-adapted flags. The
 * Integer Compose passes is ignored.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import slot.ChartCallback;

public final class NavItemRowContent implements Function2 {
    public final ChartCallback altBrush;
    public final long clip;
    public final float line;
    public final NavShape rect;
    /**
     * color takes the seventh constructor argument and flags the sixth; invoke passes color last,
     * unchanged, after the adapted flags.
     */
    public final int color;
    public final ChartCallback brush;
    public final int flags;

    public NavItemRowContent(float f, NavShape shape, long j, ChartCallback chartCallback, ChartCallback chartCallback2, int i, int i2) {
        this.line = f;
        this.rect = shape;
        this.clip = j;
        this.brush = chartCallback;
        this.altBrush = chartCallback2;
        this.flags = i;
        this.color = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags get bit 0 set; color is not adapted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChartCallback chartCallback = this.brush;
        ChartCallback chartCallback2 = this.altBrush;
        int i = this.color;
        NavLayoutKt.navItemRow(this.line, this.rect, this.clip, chartCallback, chartCallback2, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
