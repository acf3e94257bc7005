/*
 * Stores the five arguments of one PaipanChartKt.PaipanContent call, and d replays that call with
 * the same source, items, active flag and expand callback. Only the first argument of d is used,
 * as the composer.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ChartDrawLambda implements T3.p_2 {
    public final s3.m_2 source;
    public final List items;
    public final boolean isActive;
    public final T3.l_2 onExpand;
    public final int changed;

    public ChartDrawLambda(s3.m_2 source, List items, boolean isActive, T3.l_2 onExpand, int changed) {
        this.source = source;
        this.items = items;
        this.isActive = isActive;
        this.onExpand = onExpand;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // The lowest bit of changed is forced on before A3.g_2.G. For example, 4 becomes 5, and 5
        // stays 5.
        int flags = A3.g_2.G(changed | 1);
        PaipanChartKt.PaipanContent(source, items, isActive, onExpand, composer, flags);
        return G3.s_2.a;
    }
}
