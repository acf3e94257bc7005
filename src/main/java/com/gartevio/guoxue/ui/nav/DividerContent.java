/*
 * Restart callback that calls divider again with the stored long value when Compose recomposes its
 * scope. The Integer argument is ignored, and the stored flags are re-adapted with bit 0, the
 * force bit, set.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerContent implements Function2 {
    public final long alpha;
    public final int flags;

    public DividerContent(long j, int i) {
        this.alpha = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NavLayoutKt.divider(this.alpha, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
