/*
 * Stores the arguments of a LearnScreenKt.TaskRow call: a DensityScale, a CatalogTask, two flags,
 * a count, an index and a T3.l_2 click handler. On each d it replays the call with the first
 * argument cast to O.k_2 and a derived flag value.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LearnFlagContentLambda implements T3.p_2 {
    public final DensityScale theme;
    public final CatalogTask data;
    public final int count;
    public final boolean flagA;
    public final int index;
    public final boolean flagB;
    public final T3.l_2 onClick;
    public final int changedFlags;

    public LearnFlagContentLambda(DensityScale theme, CatalogTask data, int count, boolean flagA, int index, boolean flagB, T3.l_2 onClick, int changedFlags) {
        this.theme = theme;
        this.data = data;
        this.count = count;
        this.flagA = flagA;
        this.index = index;
        this.flagB = flagB;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // changedFlags with bit 0 set, so 2 becomes 3, goes through A3.g_2.G. The Integer argument
        // is unboxed only so that null is rejected.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnScreenKt.TaskRow(theme, data, count, flagA, index, flagB, onClick, composer, changed);
        return G3.s_2.a;
    }
}
