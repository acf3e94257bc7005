/*
 * Captures the twenty-five arguments of StudyScreenKt2.StudyContent and replays that call from d
 * with the k_2 it receives. Three masks follow: the first gets its lowest bit set, and all three
 * go through g_2.G. This is a different function from StudyScreenKt.StudyContent, which
 * LessonListComposable replays with its own argument list.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.l_2;
import T3.p_2;

import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;
import java.util.Set;

public final class StudyScreenComposable implements p_2 {
    /**
     * Despite its name, holds the NavActions argument, passed first to StudyContent.
     */
    public final NavActions $onSwitchTab;
    public final boolean $enabled;
    public final List $items;
    public final List $courses;
    public final List $lessons;
    public final List $notes;
    public final List $visible;
    public final List $tags;
    public final Set $favorites;
    public final boolean $showDialog;
    public final EnrollingClassroom $course;
    public final int $page;
    public final l_2 $onSubmit;
    public final boolean $selected;
    public final l_2 $onSuccess;
    public final StudySortOrder $venue;
    public final StudySortOrder $topic;
    public final l_2 $onCourseSelect;
    public final l_2 $onTopicSelect;
    public final boolean $showMenu;
    public final l_2 $onEnabledChange;
    public final a_2 $onRefresh;
    public final p_2 $content;
    public final l_2 $onItemClick;
    public final l_2 $onSeriesClick;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameters, fields and call arguments share one order. Six List values and two
     * StudySortOrder values sit in runs of the same type, so a misplaced one still compiles.
     * changed2 is kept as $$default and passed as the third mask.
     */
    public StudyScreenComposable(NavActions navActions, boolean enabled, List items, List courses, List lessons, List notes, List visible, List tags, Set favorites, boolean showDialog, EnrollingClassroom course, int page, l_2 onSubmit, boolean selected, l_2 onSuccess, StudySortOrder venue, StudySortOrder topic, l_2 onCourseSelect, l_2 onTopicSelect, boolean showMenu, l_2 onEnabledChange, a_2 onRefresh, p_2 content, l_2 onItemClick, l_2 onSeriesClick, int changed, int changed1, int changed2) {
        this.$onSwitchTab = navActions;
        this.$enabled = enabled;
        this.$items = items;
        this.$courses = courses;
        this.$lessons = lessons;
        this.$notes = notes;
        this.$visible = visible;
        this.$tags = tags;
        this.$favorites = favorites;
        this.$showDialog = showDialog;
        this.$course = course;
        this.$page = page;
        this.$onSubmit = onSubmit;
        this.$selected = selected;
        this.$onSuccess = onSuccess;
        this.$venue = venue;
        this.$topic = topic;
        this.$onCourseSelect = onCourseSelect;
        this.$onTopicSelect = onTopicSelect;
        this.$showMenu = showMenu;
        this.$onEnabledChange = onEnabledChange;
        this.$onRefresh = onRefresh;
        this.$content = content;
        this.$onItemClick = onItemClick;
        this.$onSeriesClick = onSeriesClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = changed2;
    }

    /**
     * The second argument is unboxed and its value dropped, so null or a non-Integer throws before
     * the call. $content, a p_2, is handed on as is and not invoked here.
     */
    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        StudyScreenKt2.StudyContent(this.$onSwitchTab, this.$enabled, this.$items, this.$courses, this.$lessons, this.$notes, this.$visible, this.$tags, this.$favorites, this.$showDialog, this.$course, this.$page, this.$onSubmit, this.$selected, this.$onSuccess, this.$venue, this.$topic, this.$onCourseSelect, this.$onTopicSelect, this.$showMenu, this.$onEnabledChange, this.$onRefresh, this.$content, this.$onItemClick, this.$onSeriesClick, composer, g_2.G(this.$$changed | 1), g_2.G(this.$$changed1), g_2.G(this.$$default));
        return s_2.a;
    }
}
