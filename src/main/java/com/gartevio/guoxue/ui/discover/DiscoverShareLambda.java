/*
 * Captures a teacher detail record, two booleans, an index and two no-argument callbacks. On each
 * call to d it passes them to CourseDetailScreens.TeacherDetailHeader with the composer and a
 * changed value, then returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverShareLambda implements T3.p_2 {
    public final TeacherDetailData item;

    public final boolean enabled;

    public final int index;

    public final boolean repeat;

    public final T3.a_2 onStart;

    public final T3.a_2 onStop;
    public final int flags;

    public DiscoverShareLambda(TeacherDetailData item, boolean enabled, int index, boolean repeat, T3.a_2 onStart, T3.a_2 onStop, int flags) {
        this.item = item;
        this.enabled = enabled;
        this.index = index;
        this.repeat = repeat;
        this.onStart = onStart;
        this.onStop = onStop;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        // flags | 1 keeps bit 0 set before A3.g_2.G, for example 4 becomes 5.
        int changed = A3.g_2.G(this.flags | 1);
        TeacherDetailData item = this.item;
        boolean enabled = this.enabled;
        int index = this.index;
        CourseDetailScreens.TeacherDetailHeader(item, enabled, index, this.repeat, this.onStart, this.onStop, composer, changed);
        return G3.s_2.a;
    }
}
