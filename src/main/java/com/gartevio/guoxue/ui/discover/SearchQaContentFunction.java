/*
 * Forwards d() to SearchScreenPadKt.SearchEmptyBody for classId 0 or MyQaScreenPadKt.QaThreadList
 * otherwise, with the first d() argument as O.k_2 and changedFlags, low bit set, through A3.g_2.G.
 * Each constructor fixes classId to match the types it stores in host and value, which d() casts
 * back.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;
import java.util.List;

public final class SearchQaContentFunction implements T3.p_2 {
    // Selects which of the merged composable bodies this instance runs.
    public final int classId;
    /**
     * A NavActions for classId 0 and a List for classId 1.
     */
    public final Object host;
    public final int index;
    /**
     * A String for classId 0 and an Integer for classId 1.
     */
    public final Object value;
    public final List list;
    public final boolean flag;
    public final T3.l_2 onItem;
    public final T3.a_2 onAction;
    public final int changedFlags;

    public SearchQaContentFunction(NavActions host, int index, String value, List list, boolean flag, T3.l_2 onItem, T3.a_2 onAction, int changedFlags) {
        this.classId = 0;
        this.host = host;
        this.index = index;
        this.value = value;
        this.list = list;
        this.flag = flag;
        this.onItem = onItem;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                // SearchEmptyBody takes onItem before onAction, while QaThreadList below takes
                // onAction first; keep each order when editing either call.
                SearchScreenPadKt.SearchEmptyBody((NavActions) this.host, this.index, (String) this.value, this.list, this.flag, this.onItem, this.onAction, composer, changed);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = A3.g_2.G(this.changedFlags | 1);
                // host and value are cast to List and Integer here, and list goes first with host
                // third, unlike the other branch.
                MyQaScreenPadKt.QaThreadList(this.list, this.index, (List) this.host, (Integer) this.value, this.flag, this.onAction, this.onItem, composer2, changed2);
                return G3.s_2.a;
        }
    }

    public SearchQaContentFunction(List list, int index, List host, Integer value, boolean flag, T3.a_2 onAction, T3.l_2 onItem, int changedFlags) {
        this.classId = 1;
        this.list = list;
        this.index = index;
        this.host = host;
        this.value = value;
        this.flag = flag;
        this.onAction = onAction;
        this.onItem = onItem;
        this.changedFlags = changedFlags;
    }
}
