/*
 * Holds the arguments of one of three UI calls (ExamContent, HomeHeader or ProfileHeader) and
 * replays that call when d is invoked. Each constructor sets kind to 0, 1 or 2 and stores the same
 * four values, so the overloads differ only in parameter order. d casts its first argument to
 * O.k_2, switches on kind, and forwards the stored int, boolean, NavActions and a flags value
 * built from the stored bits.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.UcenterScreenKt;

public final class ExamActionLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int kind;
    public final int chapterId;
    public final boolean expanded;
    public final NavActions navItem;
    public final int changedFlags;

    /**
     * The order (int, boolean, NavActions, int) selects kind 0, which d replays as ExamContent.
     */
    public ExamActionLambda(int chapterId, boolean expanded, NavActions navItem, int changedFlags) {
        this.kind = 0;
        this.chapterId = chapterId;
        this.expanded = expanded;
        this.navItem = navItem;
        this.changedFlags = changedFlags;
    }

    /**
     * The order (NavActions, int, boolean, int) selects kind 1, which d replays as HomeHeader.
     */
    public ExamActionLambda(NavActions navItem, int chapterId, boolean expanded, int changedFlags) {
        this.kind = 1;
        this.navItem = navItem;
        this.chapterId = chapterId;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
    }

    /**
     * The order (NavActions, boolean, int, int) selects kind 2, which the default branch of d
     * handles.
     */
    public ExamActionLambda(NavActions navItem, boolean expanded, int chapterId, int changedFlags) {
        this.kind = 2;
        this.navItem = navItem;
        this.expanded = expanded;
        this.chapterId = chapterId;
        this.changedFlags = changedFlags;
    }

    /**
     * d unboxes its second argument with intValue but never uses the value, and every branch
     * returns G3.s_2.a.
     */
    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        switch (this.kind) {
            case 0: {
                ((Number) p2).intValue();
                // ORing with 1 sets the lowest bit before A3.g_2.G runs: a stored 4 becomes 5, and
                // a stored 5 stays 5.
                int i = A3.g_2.G(this.changedFlags | 1);
                ExamScreenKt.ExamContent(this.chapterId, i, $composer, this.navItem, this.expanded);
                return G3.s_2.a;
            }
            case 1: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                HomeScreenKt.HomeHeader(this.chapterId, i, $composer, this.navItem, this.expanded);
                return G3.s_2.a;
            }
            // Reached for kind 2, the only other value the constructors assign.
            default: {
                ((Number) p2).intValue();
                // In this variant the first int holds the changed flags
                int i = A3.g_2.G(this.chapterId | 1);
                // changedFlags goes on unchanged as the second int, with no bit set.
                UcenterScreenKt.ProfileHeader(i, this.changedFlags, $composer, this.navItem, this.expanded);
                return G3.s_2.a;
            }
        }
    }
}
