/*
 * Stores the arguments of a LearnScreenKt.LessonRow call (a DensityScale, a CatalogTask, two
 * flags, an index and a T3.a_2 callback) and replays them on each d with the composer argument and
 * a derived flag value.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LearnToggleContentLambda implements T3.p_2 {
    public final DensityScale theme;
    public final CatalogTask data;
    public final boolean flagA;
    public final boolean flagB;
    public final int index;
    public final T3.a_2 callback;
    public final int changedFlags;

    public LearnToggleContentLambda(DensityScale theme, CatalogTask data, boolean flagA, boolean flagB, int index, T3.a_2 callback, int changedFlags) {
        this.theme = theme;
        this.data = data;
        this.flagA = flagA;
        this.flagB = flagB;
        this.index = index;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changedFlags is forced on before A3.g_2.G, so 10 goes in as 11. The intValue
        // call above only rejects a null argument.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnScreenKt.LessonRow(theme, data, flagA, flagB, index, callback, composer, changed);
        return G3.s_2.a;
    }
}
