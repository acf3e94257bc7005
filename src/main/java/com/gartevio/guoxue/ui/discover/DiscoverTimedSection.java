/*
 * Replays a teacher record, a long time value and an a0.h_2 state into renderTeacherAvatar each
 * time d is called, with index ORed with 1 as the flag word. The second argument of d must be a
 * non-null Integer, but its value is never read.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverTimedSection implements T3.p_2 {

    public final TeacherDetailData item;
    public final long time;
    public final a0.h_2 state;
    public final int index;

    public DiscoverTimedSection(TeacherDetailData teacher, long time, a0.h_2 state, int index) {
        this.item = teacher;
        this.time = time;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).getClass();
        int updatedFlags = A3.g_2.G(this.index | 1);
        CourseDetailScreens.renderTeacherAvatar(this.item, this.time, this.state, composer, updatedFlags);
        return G3.s_2.a;
    }
}
