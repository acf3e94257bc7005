/*
 * Stores the arguments for one DiscoverComposablesKt2.TitledCard call and passes them on, together
 * with the composer, when d runs.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverFloatBoxRenderer implements T3.p_2 {
    public final String title;
    public final String subtitle;
    public final int count;
    public final float top;
    public final float start;
    public final float end;
    public final float bottom;
    public final a0.h_2 style;
    public final T3.q_2 modifier;
    /**
     * Only this value has its low bit set before A3.g_2.G; defaultFlags is passed on as given.
     */
    public final int changed;
    public final int defaultFlags;

    public DiscoverFloatBoxRenderer(String title, String subtitle, int count, float top, float start, float end, float bottom, a0.h_2 style, T3.q_2 modifier, int changed, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.top = top;
        this.start = start;
        this.end = end;
        this.bottom = bottom;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).getClass();
        int updatedFlags = A3.g_2.G(changed | 1);
        // Arguments go out in constructor order, with the composer and the two flag values
        // appended at the end, so changed 0 arrives as the result of A3.g_2.G on 1.
        DiscoverComposablesKt2.TitledCard(title, subtitle, count, top, start, end, bottom, style, modifier, composer, updatedFlags, defaultFlags);
        return G3.s_2.a;
    }
}
