/*
 * Draws one course item in one of two styles, picked by the constructor's last int argument. d
 * calls StudyScreenKt.CourseProgressItem when it is 0 and CompletedCourseItem for any other value.
 * Both receive the same item, a_2 click action and k_2, plus the mask with its lowest bit set and
 * passed through g_2.G.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.p_2;

import com.gartevio.guoxue.data.MyCourseItem;

public final class ModeContentComposable implements p_2 {
    public final int $switching;
    public final MyCourseItem $courseItem;
    public final a_2 $onClick;
    public final int $$changed;

    public ModeContentComposable(MyCourseItem courseItem, a_2 onClick, int changed, int switching) {
        this.$switching = switching;
        this.$courseItem = courseItem;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int switching = this.$switching;
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        switch (switching) {
            case 0:
                StudyScreenKt.CourseProgressItem(this.$courseItem, this.$onClick, composer, g_2.G(this.$$changed | 1));
                return s_2.a;
            default:
                StudyScreenKt.CompletedCourseItem(this.$courseItem, this.$onClick, composer, g_2.G(this.$$changed | 1));
                return s_2.a;
        }
    }
}
