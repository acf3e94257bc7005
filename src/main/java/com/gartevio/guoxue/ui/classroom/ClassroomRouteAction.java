/*
 * Builds one of three composables from an index and two untyped slots when d is called: a
 * classroom detail body for kind 0, a course cover for kind 1, and a course item for any other
 * kind. The general constructor takes kind explicitly, while the (index, changed, NavActions,
 * String) constructor fixes it at 0.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.MingshiCourse;
import com.gartevio.guoxue.ui.common.CourseCardKt;
import com.gartevio.guoxue.ui.discover.CourseDetailScreens;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ClassroomRouteAction implements T3.p_2 {
    public final int kind;
    public final Object panel;
    public final int $index;
    public final Object state;
    public final int $$changed;

    /**
     * Pass kind 1 with a CourseListItem in panel and an a0.h_2 in state. Any other nonzero kind
     * needs a MingshiCourse and a T3.a_2, so that the casts in d succeed.
     */
    public ClassroomRouteAction(int index, int changed, int kind, Object panel, Object state) {
        this.kind = kind;
        this.panel = panel;
        this.$index = index;
        this.state = state;
        this.$$changed = changed;
    }

    public ClassroomRouteAction(int index, int changed, NavActions state, String panel) {
        this.kind = 0;
        this.$index = index;
        this.panel = panel;
        this.state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
                int index = this.$index;
                String str = (String) this.panel;
                // Reaches ClassroomDetailBody, whereas ClassroomOpenAction with the same
                // constructor shape reaches ClassroomDetailScreen.
                ClassroomScreensBuilder.ClassroomDetailBody(index, str, (NavActions) this.state, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                int index2 = this.$index;
                a0.h_2 modifier = (a0.h_2) this.state;
                // CourseCover takes the index, flags and composer before the modifier and the
                // CourseListItem.
                CourseCardKt.CourseCover(index2, updateChangedFlags2, composer2, modifier, (CourseListItem) this.panel);
                return G3.s_2.a;
            default:
                O.k_2 composer3 = (O.k_2) obj;
                int updateChangedFlags3 = A3.g_2.G(this.$$changed | 1);
                int index3 = this.$index;
                T3.a_2 onClick = (T3.a_2) this.state;
                MingshiCourse course = (MingshiCourse) this.panel;
                CourseDetailScreens.renderCourseItem(course, index3, onClick, composer3, updateChangedFlags3);
                return G3.s_2.a;
        }
    }
}
