/*
 * Captures the arguments of one CourseListItems.CourseCard call, including two masks, so d can
 * replay it with whichever composer it is given.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.ClassroomCatalogItem;

public final class LessonLoader implements T3.p_2 {
    public final int changedBits;
    public final ClassroomCatalogItem dataSource;
    public final int defaultBits;
    public final T3.a_2 onClick;
    public final T3.a_2 onDismiss;
    public final a0.h_2 state;

    public LessonLoader(ClassroomCatalogItem dataSource, a0.h_2 state, T3.a_2 onClick, T3.a_2 onDismiss, int changedBits, int defaultBits) {
        this.dataSource = dataSource;
        this.state = state;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only changedBits gets bit 0 set, so 2 becomes 3; defaultBits reaches CourseCard
        // unchanged as the last argument.
        int changed = A3.g_2.G(this.changedBits | 1);
        T3.a_2 onDismiss = this.onDismiss;
        int defaults = this.defaultBits;
        CourseListItems.CourseCard(this.dataSource, this.state, this.onClick, onDismiss, composer, changed, defaults);
        return G3.s_2.a;
    }
}
