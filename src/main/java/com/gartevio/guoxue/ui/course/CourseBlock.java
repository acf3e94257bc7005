/*
 * Deferred call that renders one part of a CourseDetail. Selector 0 calls
 * CourseDetailKt.CourseDescription and any other selector calls CourseDetailKt.TeacherList. Both
 * receive the same stored CourseDetail and the flag with its lowest bit set, passed through g_2.G.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.CourseDetail;

public final class CourseBlock implements T3.p_2 {
    public final CourseDetail $data;
    public final int classId;
    public final int $$changed;

    /**
     * i is the flag and i2 the selector, so CourseBlock(detail, 0, 1) calls TeacherList, and flag
     * 0 enters g_2.G as 1.
     */
    public CourseBlock(CourseDetail courseDetail, int i, int i2) {
        this.classId = i2;
        this.$data = courseDetail;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 c = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = A3.g_2.G(this.$$changed | 1);
                CourseDetailKt.CourseDescription(this.$data, c, iUpdateChangedFlags);
                return G3.s_2.a;
            default:
                O.k_2 c2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                CourseDetailKt.TeacherList(this.$data, c2, iUpdateChangedFlags2);
                return G3.s_2.a;
        }
    }
}
