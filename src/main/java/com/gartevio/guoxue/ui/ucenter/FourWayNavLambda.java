/*
 * Keeps the twelve arguments of one UCenterSettingsKt.WebViewScreen call and repeats that call on
 * each d invocation. Two flag words go with the call: both changedFlags and changedFlags2 are fed
 * through g_2.G, but only the first has bit 0 forced on.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;

public final class FourWayNavLambda implements p_2 {
    public final String title;
    public final a_2 onBack;
    public final int index;
    public final l_2 onLeft;
    public final boolean leftEnabled;
    public final l_2 onRight;
    public final boolean rightEnabled;
    public final l_2 onCenter;
    public final boolean centerVisible;
    public final l_2 onSelect;
    public final String label;
    public final a_2 onReset;
    /**
     * Both flag fields are copied once and never modified, so every call of d derives the same two
     * values.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public FourWayNavLambda(String title, a_2 onBack, int index, l_2 onLeft, boolean leftEnabled, l_2 onRight, boolean rightEnabled, l_2 onCenter, boolean centerVisible, l_2 onSelect, String label, a_2 onReset, int changedFlags, int changedFlags2) {
        this.title = title;
        this.onBack = onBack;
        this.index = index;
        this.onLeft = onLeft;
        this.leftEnabled = leftEnabled;
        this.onRight = onRight;
        this.rightEnabled = rightEnabled;
        this.onCenter = onCenter;
        this.centerVisible = centerVisible;
        this.onSelect = onSelect;
        this.label = label;
        this.onReset = onReset;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        int changed = g_2.G(this.changedFlags | 1);
        // There is no OR here: a changedFlags2 of 4 stays 4 before g_2.G, while a changedFlags of
        // 4 would become 5.
        int changed2 = g_2.G(this.changedFlags2);
        UCenterSettingsKt.WebViewScreen(this.title, this.onBack, this.index, this.onLeft, this.leftEnabled, this.onRight, this.rightEnabled, this.onCenter, this.centerVisible, this.onSelect, this.label, this.onReset, composer, changed, changed2);
        return s_2.a;
    }
}
