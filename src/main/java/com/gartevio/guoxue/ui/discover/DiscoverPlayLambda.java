/*
 * Captures a teacher detail record, two booleans, an index, two no-argument callbacks and three
 * one-argument callbacks. When d is called it forwards them all to
 * CourseDetailScreens.TeacherDetailContent with the composer and a changed value, then returns
 * G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverPlayLambda implements T3.p_2 {
    public final TeacherDetailData item;

    public final boolean enabled;

    public final int index;

    public final boolean repeat;

    public final T3.a_2 onStart;

    public final T3.a_2 onStop;

    public final T3.l_2 onNext;

    public final T3.l_2 onPrevious;

    public final T3.l_2 onError;
    public final int flags;

    public DiscoverPlayLambda(TeacherDetailData item, boolean enabled, int index, boolean repeat, T3.a_2 onStart, T3.a_2 onStop, T3.l_2 onNext, T3.l_2 onPrevious, T3.l_2 onError, int flags) {
        this.item = item;
        this.enabled = enabled;
        this.index = index;
        this.repeat = repeat;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onError = onError;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        // Setting bit 0 turns flags 10 into 11 before A3.g_2.G, while odd flags pass unchanged.
        int changed = A3.g_2.G(this.flags | 1);
        TeacherDetailData item = this.item;
        T3.a_2 onStart = this.onStart;
        T3.a_2 onStop = this.onStop;
        T3.l_2 onNext = this.onNext;
        T3.l_2 onPrevious = this.onPrevious;
        T3.l_2 onError = this.onError;
        // Arguments follow field order, so a new field must be inserted at the matching position
        // both here and in the constructor.
        CourseDetailScreens.TeacherDetailContent(item, this.enabled, this.index, this.repeat, onStart, onStop, onNext, onPrevious, onError, composer, changed);
        return G3.s_2.a;
    }
}
