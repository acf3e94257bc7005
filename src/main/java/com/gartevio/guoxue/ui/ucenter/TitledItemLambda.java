/*
 * Calls MessageCenterKt.TabItem whenever d runs, with a stored index, title, subtitle, selected
 * switch and click callback.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;

public final class TitledItemLambda implements p_2 {
    public final String title;
    public final String subtitle;
    public final int index;
    public final boolean selected;
    public final a_2 onClick;
    public final int changedFlags;

    /**
     * The constructor parameters come in a different order from the fields: index and changedFlags
     * first, then the callback, title, subtitle and selected.
     */
    public TitledItemLambda(int index, int changedFlags, a_2 onClick, String title, String subtitle, boolean selected) {
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        int changed = g_2.G(this.changedFlags | 1);
        // TabItem takes the derived flags second and the composer third, ahead of the callback and
        // the strings.
        MessageCenterKt.TabItem(this.index, changed, composer, this.onClick, this.title, this.subtitle, this.selected);
        return s_2.a;
    }
}
