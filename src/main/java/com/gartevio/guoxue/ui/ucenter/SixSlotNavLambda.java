/*
 * Captures the fifteen arguments of UCenterSettingsKt.SettingsScreen and repeats that call each
 * time d runs. These are a NavActions value, an index, four l_2 handlers with three boolean
 * switches, title and subtitle strings, an l_2 subtitle handler and three a_2 callbacks. Two flag
 * words go with them, and d passes each through g_2.G, with bit 0 forced on only in the first.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class SixSlotNavLambda implements p_2 {
    /**
     * Adding a parameter to SettingsScreen means changing the constructor, the fields and the call
     * in d together, each in the same position, because all three follow the same order.
     */
    public final NavActions navState;
    public final int index;
    public final l_2 onFirst;
    public final boolean showFirst;
    public final l_2 onSecond;
    public final boolean showSecond;
    public final l_2 onThird;
    public final boolean showThird;
    public final l_2 onFourth;
    public final String title;
    public final a_2 onClick;
    public final String subtitle;
    public final l_2 onSubtitle;
    public final a_2 onAction;
    public final a_2 onCancel;
    public final int changedFlags;
    public final int changedFlags2;

    public SixSlotNavLambda(NavActions navState, int index, l_2 onFirst, boolean showFirst, l_2 onSecond, boolean showSecond, l_2 onThird, boolean showThird, l_2 onFourth, String title, a_2 onClick, String subtitle, l_2 onSubtitle, a_2 onAction, a_2 onCancel, int changedFlags, int changedFlags2) {
        this.navState = navState;
        this.index = index;
        this.onFirst = onFirst;
        this.showFirst = showFirst;
        this.onSecond = onSecond;
        this.showSecond = showSecond;
        this.onThird = onThird;
        this.showThird = showThird;
        this.onFourth = onFourth;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.onSubtitle = onSubtitle;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        int changed = g_2.G(this.changedFlags | 1);
        // A changedFlags2 of 6 stays 6 before g_2.G, while a changedFlags of 6 becomes 7.
        int changed2 = g_2.G(this.changedFlags2);
        UCenterSettingsKt.SettingsScreen(this.navState, this.index, this.onFirst, this.showFirst, this.onSecond, this.showSecond, this.onThird, this.showThird, this.onFourth, this.title, this.onClick, this.subtitle, this.onSubtitle, this.onAction, this.onCancel, composer, changed, changed2);
        return s_2.a;
    }
}
