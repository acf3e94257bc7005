/*
 * Replays either HomeScreenKt.PortraitSectionList (kind 0) or NoteScreenKt.NoteScreen (kind 1).
 * The two constructors share fields, and target, payload and labels are typed Object because each
 * kind stores different types there. d casts those three back to the types its branch needs.
 * navItem, items, enabled, onSelect and onRefresh mean the same in both kinds, and the flags
 * passed on are changedFlags with bit 0 set, run through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt;
import java.util.List;
import java.util.Map;

public final class HomeMenuLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int kind;
    public final NavActions navItem;
    /**
     * Holds a LayoutMetrics for kind 0 and an Integer for kind 1.
     */
    public final Object target;
    public final List items;
    /**
     * Holds a List for kind 0 and a T3.l_2 for kind 1.
     */
    public final Object payload;
    /**
     * Holds a Map for kind 0 and the T3.l_2 labelsFn for kind 1.
     */
    public final Object labels;
    public final boolean enabled;
    public final T3.l_2 onSelect;
    public final T3.a_2 onRefresh;
    public final int changedFlags;

    public HomeMenuLambda(NavActions navItem, LayoutMetrics target, List items, List payload,
                          Map labels, boolean enabled, T3.l_2 onSelect, T3.a_2 onRefresh,
                          int changedFlags) {
        this.kind = 0;
        this.navItem = navItem;
        this.target = target;
        this.items = items;
        this.payload = payload;
        this.labels = labels;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.changedFlags = changedFlags;
    }

    /**
     * The parameter order differs from the field order: items and enabled come before target, and
     * the two trailing T3.l_2 values go to payload and labels.
     */
    public HomeMenuLambda(NavActions navItem, List items, boolean enabled, Integer target,
                          T3.l_2 onSelect, T3.a_2 onRefresh, T3.l_2 payload,
                          T3.l_2 labelsFn, int changedFlags) {
        this.kind = 1;
        this.navItem = navItem;
        this.items = items;
        this.enabled = enabled;
        this.target = target;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.payload = payload;
        this.labels = labelsFn;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        switch (this.kind) {
            case 0: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                HomeScreenKt.PortraitSectionList(this.navItem, (LayoutMetrics) this.target, this.items,
                        (List) this.payload, (Map) this.labels, this.enabled, this.onSelect,
                        this.onRefresh, $composer, i);
                return G3.s_2.a;
            }
            // Handles kind 1, the only other value the constructors set.
            default: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                // These casts mirror what the kind 1 constructor stored: an Integer in target and
                // T3.l_2 values in payload and labels.
                NoteScreenKt.NoteScreen(this.navItem, this.items, this.enabled, (Integer) this.target,
                        this.onSelect, this.onRefresh, (T3.l_2) this.payload,
                        (T3.l_2) this.labels, $composer, i);
                return G3.s_2.a;
            }
        }
    }
}
