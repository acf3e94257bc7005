/*
 * Defers a call to DiscoverCardsKt.TeacherProfileCard. d takes the composer as its first argument
 * and draws the teacher card from the data, glow flag, badge offset and follow handler captured at
 * construction.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class CourseListAction implements T3.p_2 {
    public final TeacherDetailData $data;
    public final boolean $avatarGlow;
    public final int $followBadgeTextOffsetYpx;
    public final T3.a_2 $onFollowClick;
    public final int $$changed;

    public CourseListAction(TeacherDetailData teacherDetailData, boolean z, int i, T3.a_2 onFollowClick, int i2) {
        this.$data = teacherDetailData;
        this.$avatarGlow = z;
        this.$followBadgeTextOffsetYpx = i;
        this.$onFollowClick = onFollowClick;
        this.$$changed = i2;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        // The stored changed flags are OR-ed with 1 before they pass through A3.g_2.G. The second
        // argument p1 is never read.
        int changed = A3.g_2.G(this.$$changed | 1);
        DiscoverCardsKt.TeacherProfileCard(this.$data, this.$avatarGlow, this.$followBadgeTextOffsetYpx, this.$onFollowClick, composer, changed);
        return G3.s_2.a;
    }
}
