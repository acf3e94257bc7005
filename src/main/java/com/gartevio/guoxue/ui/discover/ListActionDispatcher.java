/*
 * Switches between two list composables by kind. Kind 0 shows the free-play queue list; any other
 * kind shows the luck-cycle sheet for a BaziContent. Both receive the selected index and the
 * select callback, but $owner and $payload are cast to different types for each kind.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;

import java.util.List;

public final class ListActionDispatcher implements T3.p_2 {
    public final int $kind;
    public final Object $owner;
    public final int $selectedIndex;
    public final Object $payload;
    public final T3.l_2 $onSelect;
    public final int $$changed;

    public ListActionDispatcher(Object obj, int i, Object obj2, T3.l_2 onSelect, int i2, int i3) {
        this.$kind = i3;
        this.$owner = obj;
        this.$selectedIndex = i;
        this.$payload = obj2;
        this.$onSelect = onSelect;
        this.$$changed = i2;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        int i = this.$kind;
        O.k_2 composer = (O.k_2) p0;
        if (i == 0) {
            int changed = A3.g_2.G(this.$$changed | 1);
            // For kind 0, the owner must be a NavActions and the payload a List.
            FreePlayScreenPadKt.QueueList((NavActions) this.$owner, this.$selectedIndex, (List) this.$payload, this.$onSelect, composer, changed);
            return G3.s_2.a;
        }
        int changed = A3.g_2.G(this.$$changed | 1);
        // For the other kinds, the payload is a T3.a_2 and is passed ahead of the select callback.
        BaziNotesSectionKt.LuckCycleSheet((BaziContent) this.$owner, this.$selectedIndex, (T3.a_2) this.$payload, this.$onSelect, composer, changed);
        return G3.s_2.a;
    }
}
