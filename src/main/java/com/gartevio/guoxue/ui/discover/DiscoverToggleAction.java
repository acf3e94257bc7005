/*
 * Passes two booleans and a value to one of two composables, where the value's type depends on
 * kind. d unboxes its Integer argument, ORs index with 1 for the flag word, and passes checked and
 * enabled first in both branches.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.learn.LearnScreenKt;

// kind 0 calls LoadMoreFooter, any other kind calls LessonFooter
public final class DiscoverToggleAction implements T3.p_2 {

    public final int kind;
    public final boolean checked;
    public final boolean enabled;
    /**
     * Must be an Integer, or null, when kind is 0, and a T3.a_2 otherwise; any other type makes
     * the cast in d throw ClassCastException.
     */
    public final Object value;
    public final int index;

    public DiscoverToggleAction(boolean checked, boolean enabled, Object value, int index, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.enabled = enabled;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                CourseListScreenPadKt.LoadMoreFooter(this.checked, this.enabled, (Integer) this.value, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                LearnScreenKt.LessonFooter(this.checked, this.enabled, (T3.a_2) this.value, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
