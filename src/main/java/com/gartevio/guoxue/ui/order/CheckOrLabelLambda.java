/*
 * Shares one class between two composables that take a single boolean: d calls
 * BuyScreenKt.CheckIcon when switching_field is 0 and StudyScreenKt.showCourseTypeLabel for any
 * other value, each with the stored $checked flag, the composer it receives and the stored flags
 * with bit 0 set.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class CheckOrLabelLambda implements p_2 {
    public final int $changed;
    public final boolean $checked;
    /** Selects which of the two composables {@link #d} restarts. */
    public final int switching_field;

    /**
     * The argument order differs from the field order: variant comes second and decides the
     * callee, while checked comes last.
     */
    public CheckOrLabelLambda(int changed, int variant, boolean checked) {
        this.switching_field = variant;
        this.$checked = checked;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int variant = this.switching_field;
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Case 0 only breaks out so that the CheckIcon call below the switch runs; every nonzero
        // variant returns from inside default.
        switch (variant) {
            case 0:
                break;
            default:
                int updatedFlags = g_2.G(this.$changed | 1);
                StudyScreenKt.showCourseTypeLabel(this.$checked, composer, updatedFlags);
                return s_2.a;
        }
        int updatedFlags2 = g_2.G(this.$changed | 1);
        BuyScreenKt.CheckIcon(this.$checked, composer, updatedFlags2);
        return s_2.a;
    }
}
