/*
 * Replays one of several UI calls chosen by kind, storing their three object arguments untyped in
 * first, second and third and casting them back in d. The five-argument constructor takes kind
 * from its caller. The four-argument constructor always sets 6, which the default branch handles
 * with FavoriteScreenKt.FavoriteTabBar. Each branch sets bit 0 of changedFlags, passes it through
 * A3.g_2.G and forwards it with d's first argument cast to O.k_2. The stored objects must match
 * the types the chosen branch casts to, or d throws ClassCastException.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.nav.GxTabScreenKt;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavTab;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;
import com.gartevio.guoxue.ui.paipan.PillarScreenKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.FavoriteScreenKt;
import com.gartevio.guoxue.ui.ucenter.UcenterTab;
import java.util.Map;

public final class HomeDispatchLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int kind;
    public final int changedFlags;
    /**
     * Typed Object because its meaning depends on kind: for kinds 0 to 5 it is CourseListItem,
     * HomeLive, NavTab, BaziHepanSlot, String and ClassroomItem, and in the default branch it is
     * UcenterTab.
     */
    public final Object second;
    /**
     * By kind it is NavActions, Map, NavActions, String, String and NavActions, and NavActions
     * again in the default branch.
     */
    public final Object first;
    /**
     * By kind it is a0.h_2, T3.l_2, LayoutMetrics, a0.h_2, T3.a_2 and T3.l_2, and T3.l_2 in the
     * default branch.
     */
    public final Object third;

    /**
     * The parameters come in the order second, first, third, then flags and kind, so they do not
     * follow the field names' order.
     */
    public HomeDispatchLambda(Object second, Object first, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * This constructor takes first, second, third in order: onTabSelect goes to first and tab to
     * second, matching the casts in the default branch.
     */
    public HomeDispatchLambda(NavActions onTabSelect, UcenterTab tab, T3.l_2 vm, int changedFlags) {
        this.kind = 6;
        this.first = onTabSelect;
        this.second = tab;
        this.third = vm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        switch (this.kind) {
            case 0: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                // CourseCard takes the flags and the O.k_2 value before the objects, and reads
                // third, second and first in that order.
                HomeScreenKt2.CourseCard(i, $composer, (a0.h_2) this.third, (CourseListItem) this.second,
                        (NavActions) this.first);
                return G3.s_2.a;
            }
            case 1: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                HomeScreenKt.LiveRowItem((HomeLive) this.second, (Map) this.first, (T3.l_2) this.third,
                        $composer, i);
                return G3.s_2.a;
            }
            case 2: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                GxTabScreenKt.GxTabContent((NavTab) this.second, (NavActions) this.first, (LayoutMetrics) this.third,
                        $composer, i);
                return G3.s_2.a;
            }
            case 3: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                PillarScreenKt.PillarCard((BaziHepanSlot) this.second, (String) this.first, (a0.h_2) this.third,
                        $composer, i);
                return G3.s_2.a;
            }
            case 4: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                PaipanComposables.TitleWithSubtitle((String) this.second, (String) this.first,
                        (T3.a_2) this.third, $composer, i);
                return G3.s_2.a;
            }
            case 5: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                StudyScreenKt.CourseItemCard((ClassroomItem) this.second, (NavActions) this.first,
                        (T3.l_2) this.third, $composer, i);
                return G3.s_2.a;
            }
            // Reached for kind 6, and also for any kind outside 0 to 5 given to the five-argument
            // constructor.
            default: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                FavoriteScreenKt.FavoriteTabBar((NavActions) this.first, (UcenterTab) this.second,
                        (T3.l_2) this.third, $composer, i);
                return G3.s_2.a;
            }
        }
    }
}
