/*
 * Calls LiveCalendarScreen.GradientHeader each time d runs, with three stored strings, two float
 * sizes and a NavActions value. It adds the composer and a flags value derived from changedFlags.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class NamedSizedLambda implements p_2 {
    public final String name;
    public final String title;
    public final String subtitle;
    /**
     * width and height go through as raw floats, with no unit conversion or range check here.
     */
    public final float width;
    public final float height;
    public final NavActions navState;
    public final int changedFlags;

    public NamedSizedLambda(String name, String title, String subtitle, float width, float height, NavActions navState, int changedFlags) {
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
        this.height = height;
        this.navState = navState;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 is forced on before g_2.G, so 12 is passed as 13.
        int changed = g_2.G(this.changedFlags | 1);
        LiveCalendarScreen.GradientHeader(this.name, this.title, this.subtitle, this.width, this.height, this.navState, composer, changed);
        return s_2.a;
    }
}
