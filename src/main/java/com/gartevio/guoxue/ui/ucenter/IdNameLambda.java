/*
 * Stores a long id and a name, and when d runs, calls LiveScheduleScreenKt.LegendItem with them,
 * the composer, and changedFlags with bit 0 set and passed through g_2.G.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;

public final class IdNameLambda implements p_2 {
    public final long id;
    public final String name;
    public final int changedFlags;

    /**
     * The flags value comes first in the constructor, ahead of id and name.
     */
    public IdNameLambda(int changedFlags, long id, String name) {
        this.id = id;
        this.name = name;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        LiveScheduleScreenKt.LegendItem(this.id, this.name, composer, g_2.G(this.changedFlags | 1));
        return s_2.a;
    }
}
