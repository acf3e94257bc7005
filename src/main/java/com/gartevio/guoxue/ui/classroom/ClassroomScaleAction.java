/*
 * Draws CourseListItems.CourseSpacer with the captured scale when d is called, passing the
 * composer taken from d's first argument.
 */
package com.gartevio.guoxue.ui.classroom;

public final class ClassroomScaleAction implements T3.p_2 {
    public final float $scale;
    public final int $$changed;

    public ClassroomScaleAction(float scale, int changed) {
        this.$scale = scale;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // The stored flags get their lowest bit set first, so 2 becomes 3.
        int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
        float scale = this.$scale;
        CourseListItems.CourseSpacer(scale, composer, updateChangedFlags);
        return G3.s_2.a;
    }
}
