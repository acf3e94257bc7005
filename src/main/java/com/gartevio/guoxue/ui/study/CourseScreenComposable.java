/*
 * Stores every argument of StudyScreenKt.CourseScreen so the call can be replayed, with the k_2
 * passed to d taking the composer slot. The constructor copies thirty-one values and four int
 * masks into final fields. The first mask gets its lowest bit set before going through g_2.G, and
 * the other three go through g_2.G unchanged. Field names do not match the values they hold:
 * $onCourseSelect holds the NavActions and $onSwitchTab the LayoutMode. Match fields to arguments
 * by position, not by name.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.l_2;
import T3.p_2;

import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;
import java.util.Set;

public final class CourseScreenComposable implements p_2 {
    public final NavActions $onCourseSelect;
    public final LayoutMode $onSwitchTab;
    public final LayoutMetrics $tabs;
    public final boolean $enabled;
    public final boolean $selected;
    public final List $courses;
    public final List $course;
    public final List $lessons;
    public final List $favorites;
    public final List $studyingItem;
    public final List $expanded;
    public final Set $studyingCourseItem;
    public final boolean $showDialog;
    public final EnrollingClassroom $component;
    public final int $page;
    public final l_2 $studyingCourse;
    public final boolean $visible;
    public final l_2 $selectedDate;
    public final StudySortOrder $studyStatus;
    public final StudySortOrder $state;
    public final l_2 $onSortChange;
    public final l_2 $studyCourse;
    public final boolean $showMenu;
    public final l_2 $onShowMenuChange;
    /**
     * Holds an a_2 argument for CourseScreen and has nothing to do with the k_2 local named
     * composer in d.
     */
    public final a_2 $composer;
    public final l_2 $notes;
    public final l_2 $padding;
    public final l_2 $target;
    public final l_2 $slot;
    public final a_2 $onRefresh;
    public final l_2 $items;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changedSecond;
    public final int $$default;

    /**
     * Parameters follow the same order as the field list in d and CourseScreen's leading
     * arguments. Adding, removing or reordering one means changing the constructor, the fields and
     * the call together. Many neighbours share a type (List, l_2, boolean, two StudySortOrder), so
     * a shifted value still compiles.
     */
    public CourseScreenComposable(NavActions navActions, LayoutMode layoutMode, LayoutMetrics layoutMetrics, boolean enabled, boolean selected, List courses, List course, List lessons, List favorites, List studyingItem, List expanded, Set studyingCourseItem, boolean showDialog, EnrollingClassroom component, int page, l_2 studyingCourse, boolean visible, l_2 selectedDate, StudySortOrder studyStatus, StudySortOrder state, l_2 onSortChange, l_2 studyCourse, boolean showMenu, l_2 onShowMenuChange, a_2 composer, l_2 notes, l_2 padding, l_2 target, l_2 slot, a_2 onRefresh, l_2 items, int changed, int changed1, int changedSecond, int changedThird) {
        this.$onCourseSelect = navActions;
        this.$onSwitchTab = layoutMode;
        this.$tabs = layoutMetrics;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$courses = courses;
        this.$course = course;
        this.$lessons = lessons;
        this.$favorites = favorites;
        this.$studyingItem = studyingItem;
        this.$expanded = expanded;
        this.$studyingCourseItem = studyingCourseItem;
        this.$showDialog = showDialog;
        this.$component = component;
        this.$page = page;
        this.$studyingCourse = studyingCourse;
        this.$visible = visible;
        this.$selectedDate = selectedDate;
        this.$studyStatus = studyStatus;
        this.$state = state;
        this.$onSortChange = onSortChange;
        this.$studyCourse = studyCourse;
        this.$showMenu = showMenu;
        this.$onShowMenuChange = onShowMenuChange;
        this.$composer = composer;
        this.$notes = notes;
        this.$padding = padding;
        this.$target = target;
        this.$slot = slot;
        this.$onRefresh = onRefresh;
        this.$items = items;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changedSecond = changedSecond;
        // changedThird is kept as $$default and passed as the fourth mask.
        this.$$default = changedThird;
    }

    /**
     * The second argument is cast to Integer and its value dropped, so null or a non-Integer
     * throws before CourseScreen runs. s_2.a is returned afterwards.
     */
    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        StudyScreenKt.CourseScreen(this.$onCourseSelect, this.$onSwitchTab, this.$tabs, this.$enabled, this.$selected, this.$courses, this.$course, this.$lessons, this.$favorites, this.$studyingItem, this.$expanded, this.$studyingCourseItem, this.$showDialog, this.$component, this.$page, this.$studyingCourse, this.$visible, this.$selectedDate, this.$studyStatus, this.$state, this.$onSortChange, this.$studyCourse, this.$showMenu, this.$onShowMenuChange, this.$composer, this.$notes, this.$padding, this.$target, this.$slot, this.$onRefresh, this.$items, composer, g_2.G(this.$$changed | 1), g_2.G(this.$$changed1), g_2.G(this.$$changedSecond), g_2.G(this.$$default));
        return s_2.a;
    }
}
