/*
 * Stores a DensityScale, an h_2 style, two strings and four long values. Whenever d is invoked, it
 * passes them to HeaderKt.TimedHeader with the composer and a flags value derived from
 * changedFlags.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import a0.h_2;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class StyledTimedLambda implements p_2 {
    public final DensityScale theme;
    public final h_2 style;
    public final String title;
    public final String subtitle;
    /**
     * The four long values are passed in their stored order. Nothing here checks that start
     * precedes end or that the duration is positive.
     */
    public final long startMillis;
    public final long endMillis;
    public final long durationMillis;
    public final long offsetMillis;
    public final int changedFlags;

    public StyledTimedLambda(DensityScale theme, h_2 style, String title, String subtitle, long startMillis, long endMillis, long durationMillis, long offsetMillis, int changedFlags) {
        this.theme = theme;
        this.style = style;
        this.title = title;
        this.subtitle = subtitle;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.durationMillis = durationMillis;
        this.offsetMillis = offsetMillis;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 is set before g_2.G, so 2 becomes 3.
        int changed = g_2.G(this.changedFlags | 1);
        HeaderKt.TimedHeader(this.theme, this.style, this.title, this.subtitle, this.startMillis, this.endMillis, this.durationMillis, this.offsetMillis, composer, changed);
        return s_2.a;
    }
}
