/*
 * Captures a teacher detail record, a MingshiItem, an ArrayList, two one-argument callbacks and an
 * a0.h_2 value. When d is called it passes them, in that order, to
 * CourseDetailScreens.TeacherMingshiSection along with the composer and a changed value. The
 * second argument of d must be a non-null Integer, which is checked only by the cast and getClass.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;

import java.util.ArrayList;

public final class DiscoverLoadAllLambda implements T3.p_2 {
    public final TeacherDetailData item;

    public final MingshiItem source;

    public final ArrayList items;

    public final T3.l_2 onFirst;

    public final T3.l_2 onSecond;

    public final a0.h_2 holder;
    public final int flags;

    public DiscoverLoadAllLambda(TeacherDetailData item, MingshiItem source, ArrayList items, T3.l_2 onFirst, T3.l_2 onSecond, a0.h_2 holder, int flags) {
        this.item = item;
        this.source = source;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.holder = holder;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on, so flags 0 is passed as 1 into A3.g_2.G.
        int changed = A3.g_2.G(this.flags | 1);
        TeacherDetailData item = this.item;
        ArrayList items = this.items;
        T3.l_2 onSecond = this.onSecond;
        a0.h_2 holder = this.holder;
        CourseDetailScreens.TeacherMingshiSection(item, this.source, items, this.onFirst, onSecond, holder, composer, changed);
        return G3.s_2.a;
    }
}
