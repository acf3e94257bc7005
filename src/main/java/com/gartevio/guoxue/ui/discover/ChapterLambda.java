/*
 * Captures a MingshiTeacher, a callback and an int, and on d routes them to one of two
 * DiscoverComposablesKt functions chosen by kind.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiTeacher;

public final class ChapterLambda implements T3.p_2 {
    public final int kind;
    public final MingshiTeacher lesson;
    public final T3.l_2 callback;
    public final int index;

    public ChapterLambda(MingshiTeacher lesson, T3.l_2 callback, int index, int kind) {
        this.kind = kind;
        this.lesson = lesson;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // Only kind 0 reaches featuredTeacherRow; every other value, including negatives, goes to
        // searchFilteredList.
        switch (kind) {
            case 0: {
                // index is not used as a position here: it is ORed with 1 (index 2 gives 3),
                // passed through A3.g_2.G, and the result becomes the final argument.
                int changedBitsValue = A3.g_2.G(this.index | 1);
                DiscoverComposablesKt.featuredTeacherRow(this.lesson, this.callback, composer, changedBitsValue);
                return G3.s_2.a;
            }
            default: {
                int changedBitsValue = A3.g_2.G(this.index | 1);
                DiscoverComposablesKt.searchFilteredList(this.lesson, this.callback, composer, changedBitsValue);
                return G3.s_2.a;
            }
        }
    }
}
