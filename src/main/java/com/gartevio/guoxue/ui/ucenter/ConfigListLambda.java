/*
 * Stores the nine arguments of a MessageCenterKt.MessageGroup call and repeats that call whenever
 * d is invoked. The stored items, title, switches, config and callbacks are passed unchanged. Only
 * the composer and the flags come from outside the stored values: the composer is the first
 * argument of d, and the flags are derived from changedFlags.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.data.CsSummaryData;

import java.util.ArrayList;

public final class ConfigListLambda implements p_2 {
    public final ArrayList items;
    public final String title;
    public final l_2 onSelect;
    public final boolean expanded;
    public final boolean selected;
    public final a_2 onClick;
    public final CsSummaryData config;
    public final a_2 onRetry;
    public final int changedFlags;

    public ConfigListLambda(ArrayList items, String title, l_2 onSelect, boolean expanded, boolean selected, a_2 onClick, CsSummaryData config, a_2 onRetry, int changedFlags) {
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
        this.config = config;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // changedFlags | 1 always has bit 0 set before g_2.G sees it, so 2 becomes 3. The Integer
        // second argument is only touched through getClass, which throws if it is null.
        int changed = g_2.G(this.changedFlags | 1);
        ArrayList items = this.items;
        String title = this.title;
        l_2 onSelect = this.onSelect;
        boolean expanded = this.expanded;
        boolean selected = this.selected;
        a_2 onClick = this.onClick;
        CsSummaryData config = this.config;
        a_2 onRetry = this.onRetry;
        MessageCenterKt.MessageGroup(items, title, onSelect, expanded, selected, onClick, config, onRetry, composer, changed);
        return s_2.a;
    }
}
