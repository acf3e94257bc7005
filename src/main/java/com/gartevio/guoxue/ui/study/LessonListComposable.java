/*
 * Holds the twenty arguments of StudyScreenKt.StudyContent and replays that call from d with the
 * k_2 it receives. The first mask gets its lowest bit set, and both masks pass through g_2.G. This
 * is StudyScreenKt's StudyContent, not the same-named function in StudyScreenKt2 that
 * StudyScreenComposable replays.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.l_2;
import T3.p_2;

import a0.h_2;

import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;
import java.util.Set;

public final class LessonListComposable implements p_2 {
    public final List $classrooms;
    public final List $courses;
    public final List $course;
    public final List $lessons;
    public final Set $studyingItem;
    public final boolean $enabled;
    public final boolean $visible;
    public final LayoutMetrics $tophost;
    public final boolean $bottomFilterSize;
    public final l_2 $tabs;
    public final StudySortOrder $status;
    public final StudySortOrder $state;
    public final l_2 $wrapMark;
    public final l_2 $content;
    public final boolean $expanded;
    public final l_2 $onItemClick;
    public final a_2 $collapsing;
    public final l_2 $expandedItem;
    public final NavActions $onCourseSelect;
    public final h_2 $modifier;
    public final int $$changed;
    public final int $$changedSecond;

    /**
     * Parameter order matches both the field order and the call. Several neighbours share a type
     * (four List, five l_2, two StudySortOrder and several boolean values), so a swap still
     * compiles; keep the constructor, fields and call in step.
     */
    public LessonListComposable(List classrooms, List courses, List course, List lessons, Set studyingItem, boolean enabled, boolean visible, LayoutMetrics tophost, boolean bottomFilterSize, l_2 tabs, StudySortOrder status, StudySortOrder state, l_2 wrapMark, l_2 content, boolean expanded, l_2 onItemClick, a_2 collapsing, l_2 expandedItem, NavActions onCourseSelect, h_2 modifier, int changed, int changedSecond) {
        this.$classrooms = classrooms;
        this.$courses = courses;
        this.$course = course;
        this.$lessons = lessons;
        this.$studyingItem = studyingItem;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$tophost = tophost;
        this.$bottomFilterSize = bottomFilterSize;
        this.$tabs = tabs;
        this.$status = status;
        this.$state = state;
        this.$wrapMark = wrapMark;
        this.$content = content;
        this.$expanded = expanded;
        this.$onItemClick = onItemClick;
        this.$collapsing = collapsing;
        this.$expandedItem = expandedItem;
        this.$onCourseSelect = onCourseSelect;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changedSecond = changedSecond;
    }

    /**
     * The Integer argument is only cast and null-checked through getClass(), so null or a
     * non-Integer throws before StudyContent runs.
     */
    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).getClass();
        StudyScreenKt.StudyContent(this.$classrooms, this.$courses, this.$course, this.$lessons, this.$studyingItem, this.$enabled, this.$visible, this.$tophost, this.$bottomFilterSize, this.$tabs, this.$status, this.$state, this.$wrapMark, this.$content, this.$expanded, this.$onItemClick, this.$collapsing, this.$expandedItem, this.$onCourseSelect, this.$modifier, composer, g_2.G(this.$$changed | 1), g_2.G(this.$$changedSecond));
        return s_2.a;
    }
}
