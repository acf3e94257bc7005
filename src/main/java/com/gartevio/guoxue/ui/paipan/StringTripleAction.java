/*
 * Replays one of two calls, picked by which constructor set $phase. The phase 0 constructor stores
 * four strings and a flag for PaipanHeaderKt.HeaderBlock. The phase 1 constructor stores a
 * NavActions, a flag, an EnrollingClassroom and two callbacks for StudyScreenKt.ClassroomSection.
 * The same Object fields carry different types in each phase, and d casts them back, deriving the
 * flags from $$dirty with bit 0 set.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class StringTripleAction implements T3.p_2 {
    public final int $phase;
    /**
     * Holds a String in phase 0 and a NavActions in phase 1.
     */
    public final Object $title;
    public final boolean $nested;
    public final Object $breadcrumb;
    /**
     * Holds a String in phase 0 and a T3.l_2 in phase 1. $onEditClick follows the same rule.
     */
    public final Object $onClick;
    public final Object $onEditClick;
    public final int $$dirty;

    public StringTripleAction(NavActions navActions, boolean nested, EnrollingClassroom classroom, T3.l_2 onClick, T3.l_2 onEditClick,
            int dirty) {
        this.$phase = 1;
        this.$title = navActions;
        this.$nested = nested;
        this.$breadcrumb = classroom;
        this.$onClick = onClick;
        this.$onEditClick = onEditClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        switch (this.$phase) {
            case 0:
                {
                    O.k_2 composer = (O.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = A3.g_2.G(this.$$dirty | 1);
                    String title = (String) this.$title;
                    String onClick = (String) this.$onClick;
                    String onEditClick = (String) this.$onEditClick;
                    boolean nested = this.$nested;
                    // The arguments follow the phase 0 constructor's parameter order: title,
                    // breadcrumb, onClick, onEditClick, then nested.
                    PaipanHeaderKt.HeaderBlock(title, (String) this.$breadcrumb, onClick, onEditClick, nested, composer, flags);
                    return G3.s_2.a;
                }
            default:
                {
                    O.k_2 composer = (O.k_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // The second argument is unboxed here, so a null or non-Integer fails, even
                    // though its value is unused.
                    int flags = A3.g_2.G(this.$$dirty | 1);
                    StudyScreenKt.ClassroomSection((NavActions) this.$title, this.$nested,
                            (EnrollingClassroom) this.$breadcrumb, (T3.l_2) this.$onClick, (T3.l_2) this.$onEditClick, composer, flags);
                    return G3.s_2.a;
                }
        }
    }

    public StringTripleAction(String title, String breadcrumb, String onClick, String onEditClick, boolean nested, int dirty) {
        this.$phase = 0;
        this.$title = title;
        this.$breadcrumb = breadcrumb;
        this.$onClick = onClick;
        this.$onEditClick = onEditClick;
        this.$nested = nested;
        this.$$dirty = dirty;
    }
}
