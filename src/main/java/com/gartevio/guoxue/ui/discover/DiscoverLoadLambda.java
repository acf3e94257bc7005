/*
 * Stores the arguments for CourseDetailScreens.TeacherDetailCard and calls it with them when d
 * runs, adding the O.k_2 composer and a changed value. The result is always G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverLoadLambda implements T3.p_2 {
    public final TeacherDetailData item;

    public final boolean enabled;

    public final int index;

    public final T3.a_2 callback;

    public final a0.h_2 holder;
    public final int flags;

    public DiscoverLoadLambda(TeacherDetailData item, boolean enabled, int index, T3.a_2 callback, a0.h_2 holder, int flags) {
        this.item = item;
        this.enabled = enabled;
        this.index = index;
        this.callback = callback;
        this.holder = holder;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).getClass();
        // flags | 1 keeps odd values unchanged and raises even ones by one, for example 6 becomes
        // 7.
        int changed = A3.g_2.G(this.flags | 1);
        TeacherDetailData item = this.item;
        T3.a_2 cb = this.callback;
        a0.h_2 holder = this.holder;
        CourseDetailScreens.TeacherDetailCard(item, this.enabled, this.index, cb, holder, composer, changed);
        return G3.s_2.a;
    }
}
