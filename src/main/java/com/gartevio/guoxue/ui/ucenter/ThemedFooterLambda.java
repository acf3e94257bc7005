/*
 * Repeats AppMatrixScreenKt.AppCard on each d call, with a DensityScale, four strings, a long, an
 * enabled switch and a click callback. The two flag words are handled differently: changedFlags
 * gets bit 0 set and goes through g_2.G, while changedFlags2 is passed on exactly as stored.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemedFooterLambda implements p_2 {
    public final DensityScale theme;
    public final String title;
    public final long startMillis;
    public final String subtitle;
    public final String description;
    public final String footer;
    public final boolean enabled;
    public final a_2 onClick;
    public final int changedFlags;
    public final int changedFlags2;

    public ThemedFooterLambda(DensityScale theme, String title, long startMillis, String subtitle, String description, String footer, boolean enabled, a_2 onClick, int changedFlags, int changedFlags2) {
        this.theme = theme;
        this.title = title;
        this.startMillis = startMillis;
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // The second argument of d is only checked for null through getClass, and its number is
        // not used.
        int changed = g_2.G(this.changedFlags | 1);
        DensityScale theme = this.theme;
        String title = this.title;
        String footer = this.footer;
        a_2 onClick = this.onClick;
        int changedFlags2 = this.changedFlags2;
        // startMillis, subtitle, description and enabled are read straight from the fields and the
        // rest from locals, and either way the values are the same.
        AppMatrixScreenKt.AppCard(theme, title, this.startMillis, this.subtitle, this.description, footer, this.enabled, onClick, composer, changed, changedFlags2);
        return s_2.a;
    }
}
