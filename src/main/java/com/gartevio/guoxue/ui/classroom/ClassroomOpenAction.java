/*
 * Draws one of two screens when d is called, and the constructor used decides which. The (index,
 * changed, NavActions, String) form sets kind 0 and opens
 * ClassroomScreensBuilder.ClassroomDetailScreen. The (MingshiCourse, index, T3.a_2, changed) form
 * sets kind 1 and draws DiscoverCardsKt.ReplayCourseCard. The panel and state fields are untyped
 * and are cast back per kind.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.MingshiCourse;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ClassroomOpenAction implements T3.p_2 {
    public final int kind;
    public final int $index;
    public final Object panel;
    public final Object state;
    public final int $$changed;

    /**
     * Stores the String in panel and the NavActions in state, the opposite of their parameter
     * order.
     */
    public ClassroomOpenAction(int index, int changed, NavActions state, String panel) {
        this.kind = 0;
        this.$index = index;
        this.panel = panel;
        this.state = state;
        this.$$changed = changed;
    }

    public ClassroomOpenAction(MingshiCourse course, int index, T3.a_2 onClick, int changed) {
        this.kind = 1;
        this.panel = course;
        this.$index = index;
        this.state = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int changed = this.$$changed;
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // The stored flags get their lowest bit set before A3.g_2.G, so 6 becomes 7.
                int updateChangedFlags = A3.g_2.G(changed | 1);
                int index = this.$index;
                String str = (String) this.panel;
                ClassroomScreensBuilder.ClassroomDetailScreen(index, str, (NavActions) this.state, composer, updateChangedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(changed | 1);
                MingshiCourse course = (MingshiCourse) this.panel;
                T3.a_2 onClick = (T3.a_2) this.state;
                DiscoverCardsKt.ReplayCourseCard(course, this.$index, onClick, composer2, updateChangedFlags2);
                return G3.s_2.a;
        }
    }
}
