/*
 * Repeats a call to UCenterSettingsKt.SettingsPanel with an index, four l_2 handlers, three
 * boolean switches, a label and a click handler, all fixed at construction. d adds only the
 * composer and a flags value built from changedFlags.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;

public final class FourSlotLambda implements p_2 {
    /**
     * Passed untouched as the first argument of SettingsPanel, with no range checked here.
     */
    public final int index;
    public final l_2 onFirst;
    public final boolean showFirst;
    public final l_2 onSecond;
    public final boolean showSecond;
    public final l_2 onThird;
    public final boolean showThird;
    public final l_2 onFourth;
    public final String label;
    public final a_2 onClick;
    public final int changedFlags;

    public FourSlotLambda(int index, l_2 onFirst, boolean showFirst, l_2 onSecond, boolean showSecond, l_2 onThird, boolean showThird, l_2 onFourth, String label, a_2 onClick, int changedFlags) {
        this.index = index;
        this.onFirst = onFirst;
        this.showFirst = showFirst;
        this.onSecond = onSecond;
        this.showSecond = showSecond;
        this.onThird = onThird;
        this.showThird = showThird;
        this.onFourth = onFourth;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // Setting bit 0 keeps an odd value as it is and raises an even one by one, so 8 is passed
        // to g_2.G as 9.
        int changed = g_2.G(this.changedFlags | 1);
        UCenterSettingsKt.SettingsPanel(this.index, this.onFirst, this.showFirst, this.onSecond, this.showSecond, this.onThird, this.showThird, this.onFourth, this.label, this.onClick, composer, changed);
        return s_2.a;
    }
}
