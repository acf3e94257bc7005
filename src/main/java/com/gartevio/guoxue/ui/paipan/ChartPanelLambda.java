/*
 * Keeps source, index and label flag for PaipanChartKt.StarsSection, and d calls it with these
 * stored values every time.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ChartPanelLambda implements T3.p_2 {
    public final s3.m_2 source;
    public final int index;
    public final boolean topLayerLeftLabel;
    public final int changed;

    public ChartPanelLambda(s3.m_2 source, int index, boolean topLayerLeftLabel, int changed) {
        this.source = source;
        this.index = index;
        this.topLayerLeftLabel = topLayerLeftLabel;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        // The second argument is ignored. Only the first is forwarded, after a cast that throws if
        // it is not an O.k_2.
        O.k_2 composer = (O.k_2) o;
        int flags = A3.g_2.G(changed | 1);
        PaipanChartKt.StarsSection(source, index, topLayerLeftLabel, composer, flags);
        return G3.s_2.a;
    }
}
