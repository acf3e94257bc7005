/*
 * Forwards d() to MingshiTeacherWallPadKt.MingshiTeacherWallListPad or
 * BaziCaseCardKt.BaziCaseCard, reusing one set of loosely typed fields for both. Each constructor
 * fixes classId and fills the fields with the types its branch casts back, so the casts in d()
 * line up as long as that pairing is kept. Both branches pass the first d() argument as O.k_2 and
 * _flags, low bit set, through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.discover;

import bazicase.BaziCaseCardKt;
import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import java.util.List;

public final class ScreenDispatchFunction implements T3.p_2 {
    // Selects which of the merged composable bodies this instance runs.
    public final int classId;
    /**
     * A NavActions for classId 0 and a BaziCaseItem for classId 1.
     */
    public final Object $numbers;
    public final List $extra2;
    public final boolean $wrapColumn;
    /**
     * A String title for classId 0 and a List of items for classId 1.
     */
    public final Object extra1;
    public final T3.l_2 extra4;
    /**
     * A NavDestination for classId 0 and a T3.a_2 for classId 1; holding the other constructor's
     * type here causes a ClassCastException.
     */
    public final Object extra3;
    public final int _flags;

    public ScreenDispatchFunction(BaziCaseItem item, List list, boolean wrapColumn, List items, T3.l_2 onSelect, T3.a_2 onAction, int flags) {
        // classId 1 selects the BaziCaseCard branch; every other argument is stored as given.
        this.classId = 1;
        this.$numbers = item;
        this.$extra2 = list;
        this.$wrapColumn = wrapColumn;
        this.extra1 = items;
        this.extra4 = onSelect;
        this.extra3 = onAction;
        this._flags = flags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed = A3.g_2.G(this._flags | 1);
                MingshiTeacherWallPadKt.MingshiTeacherWallListPad((NavActions) this.$numbers, this.$extra2, this.$wrapColumn, (String) this.extra1, (NavDestination) this.extra3, this.extra4, composer, changed);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = A3.g_2.G(this._flags | 1);
                BaziCaseItem baziCaseItem = (BaziCaseItem) this.$numbers;
                T3.l_2 onSelect = this.extra4;
                T3.a_2 onAction = (T3.a_2) this.extra3;
                BaziCaseCardKt.BaziCaseCard(baziCaseItem, this.$extra2, this.$wrapColumn, (List) this.extra1, onSelect, onAction, composer2, changed2);
                return G3.s_2.a;
        }
    }

    /**
     * classId 0 pairs this constructor with the MingshiTeacherWallListPad branch.
     */
    public ScreenDispatchFunction(NavActions navActions, List list, boolean wrapColumn, String title, NavDestination destination, T3.l_2 onSelect, int flags) {
        this.classId = 0;
        this.$numbers = navActions;
        this.$extra2 = list;
        this.$wrapColumn = wrapColumn;
        this.extra1 = title;
        this.extra3 = destination;
        this.extra4 = onSelect;
        this._flags = flags;
    }
}
