/*
 * Captures a label, scale and panel size and redraws them through PaipanScreenKt3.ColumnLabel
 * whenever d runs, with the same values on every call.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ChartParamsLambda implements T3.p_2 {
    public final String label;
    public final float scale;
    public final long panelSize;
    public final int changed;
    public final int defaults;

    public ChartParamsLambda(String label, float scale, long panelSize, int changed, int defaults) {
        this.label = label;
        this.scale = scale;
        this.panelSize = panelSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        int flags = A3.g_2.G(changed | 1);
        // Only changed is altered, by setting its lowest bit. defaults reaches ColumnLabel exactly
        // as it was captured.
        PaipanScreenKt3.ColumnLabel(label, scale, panelSize, composer, flags, defaults);
        return G3.s_2.a;
    }
}
