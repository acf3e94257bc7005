/*
 * Repeats HistoryScreenKt2.FilterRow with a stored index, a CourseSource model, an l_2 selection
 * handler and a click handler whenever d is invoked. The composer comes from the first argument of
 * d.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;

public final class IndexedModelLambda implements p_2 {
    public final int index;
    public final CourseSource model;
    public final l_2 onSelect;
    public final a_2 onClick;
    public final int changedFlags;

    public IndexedModelLambda(int index, CourseSource model, l_2 onSelect, a_2 onClick, int changedFlags) {
        this.index = index;
        this.model = model;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 is forced on, so a changedFlags of 0 yields 1 before g_2.G.
        int changed = g_2.G(this.changedFlags | 1);
        HistoryScreenKt2.FilterRow(this.index, this.model, this.onSelect, this.onClick, composer, changed);
        return s_2.a;
    }
}
