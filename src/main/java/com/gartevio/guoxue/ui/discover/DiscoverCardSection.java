/*
 * Holds a teacher record, a top-teacher flag, a position and a click callback, and replays them
 * into renderTeacherDetail each time d is called with a composer.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverCardSection implements T3.p_2 {

    public final TeacherDetailData item;
    /**
     * Receives the constructor's isTopTeacher argument and is passed as the second argument of
     * renderTeacherDetail.
     */
    public final boolean enabled;
    public final int index;
    public final T3.a_2 onClick;
    public final int flags;

    public DiscoverCardSection(TeacherDetailData teacher, boolean isTopTeacher, int index, T3.a_2 onClick, int flags) {
        this.item = teacher;
        this.enabled = isTopTeacher;
        this.index = index;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlags = A3.g_2.G(this.flags | 1);
        CourseDetailScreens.renderTeacherDetail(this.item, this.enabled, this.index, this.onClick, composer, updatedFlags);
        return G3.s_2.a;
    }
}
