/*
 * Replays StudyScreenKt2.showCourseModeTag with the stored boolean, the k_2 given to d, and the
 * stored mask with its lowest bit set through g_2.G. The constructor takes the mask before the
 * boolean.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.p_2;

public final class StudyFlagComposable implements p_2 {
    public final boolean $isDropdownExpanded;
    public final int $$changed;

    public StudyFlagComposable(int changed, boolean isDropdownExpanded) {
        this.$$changed = changed;
        this.$isDropdownExpanded = isDropdownExpanded;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        StudyScreenKt2.showCourseModeTag(this.$isDropdownExpanded, composer, g_2.G(this.$$changed | 1));
        return s_2.a;
    }
}
