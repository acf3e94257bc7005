/*
 * Passes a captured string to one of three composables, picked by a kind fixed at construction,
 * using index ORed with 1 as the flag word.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.exam.ExamScreenKt2;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

// kind selects which text composable is called with the route
public final class DiscoverNavigateAction implements T3.p_2 {

    public final int kind;
    public final String route;
    public final int index;

    /**
     * The constructor order is route, index, kind, while the fields declare kind first; callers
     * must follow the constructor order.
     */
    public DiscoverNavigateAction(String route, int index, int kind) {
        this.kind = kind;
        this.route = route;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        Integer changed = (Integer) p2;
        // Kind 0 calls renderTagLabel and kind 1 calls SectionTitle; any other value, including a
        // negative one, calls SubjectHeader.
        switch (this.kind) {
            case 0: {
                changed.intValue();
                int updatedFlags = A3.g_2.G(this.index | 1);
                CourseDetailScreens.renderTagLabel(this.route, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                changed.getClass();
                int updatedFlags = A3.g_2.G(this.index | 1);
                ExamScreenKt2.SectionTitle(this.route, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                changed.intValue();
                int updatedFlags = A3.g_2.G(this.index | 1);
                StudyScreenKt.SubjectHeader(this.route, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
