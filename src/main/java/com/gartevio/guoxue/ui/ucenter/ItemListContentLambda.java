/*
 * Holds the items, two int values, an enabled switch, a NavActions value and a callback for
 * HistoryScreenKt2.HistoryGroupedList, and calls it with them each time d runs.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.ArrayList;

public final class ItemListContentLambda implements p_2 {
    public final ArrayList items;
    /**
     * pageSize and pageIndex are not checked here, so any int, including zero or a negative value,
     * reaches the call unchanged.
     */
    public final int pageSize;
    public final int pageIndex;
    public final boolean enabled;
    public final NavActions navState;
    public final a_2 onAction;
    public final int changedFlags;

    public ItemListContentLambda(ArrayList items, int pageSize, int pageIndex, boolean enabled, NavActions navState, a_2 onAction, int changedFlags) {
        this.items = items;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.enabled = enabled;
        this.navState = navState;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // d throws through getClass if its second argument is null, yet uses nothing else from it.
        // The flags get bit 0 set, so 10 becomes 11.
        int changed = g_2.G(this.changedFlags | 1);
        HistoryScreenKt2.HistoryGroupedList(this.items, this.pageSize, this.pageIndex, this.enabled, this.navState, this.onAction, composer, changed);
        return s_2.a;
    }
}
