/*
 * Holds every argument of one MessageCenterKt.MessageList call and repeats that call each time d
 * runs, so the same list can be drawn again from the stored values. The fields are set once in the
 * constructor and only read afterwards. d adds just the composer it receives and a flags value
 * derived from changedFlags.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;

import java.util.List;

public final class BadgedListLambda implements p_2 {
    public final boolean enabled;
    public final String title;
    public final a_2 onClick;
    public final List items;
    public final Integer badge;
    public final l_2 onChange;
    public final boolean expanded;
    public final boolean selected;
    public final a_2 onDismiss;
    public final int changedFlags;

    public BadgedListLambda(boolean enabled, String title, a_2 onClick, List items, Integer badge, l_2 onChange, boolean expanded, boolean selected, a_2 onDismiss, int changedFlags) {
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.items = items;
        this.badge = badge;
        this.onChange = onChange;
        this.expanded = expanded;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // The lowest bit is set before g_2.G, so a stored 4 goes in as 5. The second argument of d
        // must be a non-null Integer, because intValue is called on it, but its value is never
        // used.
        int changed = g_2.G(this.changedFlags | 1);
        MessageCenterKt.MessageList(this.enabled, this.title, this.onClick, this.items, this.badge, this.onChange, this.expanded, this.selected, this.onDismiss, composer, changed);
        return s_2.a;
    }
}
