/*
 * Holds the arguments for one call to CourseDetailKt.CourseActionBar and replays that call with
 * the given composer each time d runs, returning G3.s_2.a.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.data.OrderPreview;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class CourseScreenContent implements T3.p_2 {

    public final CourseNavController navController;
    public final int changed;
    public final CourseDetail course;
    public final OrderPreview user;
    public final T3.a_2 onSelect;
    public final boolean isLoading;
    public final T3.a_2 onBack;
    public final DensityScale theme;

    /**
     * function0 becomes onBack and function02 becomes onSelect, and d passes onBack before
     * onSelect, so callers must keep that argument order.
     */
    public CourseScreenContent(DensityScale densityScale, CourseNavController navController, CourseDetail course, OrderPreview user, boolean isLoading, T3.a_2 function0, T3.a_2 function02, int i) {
        this.theme = densityScale;
        this.navController = navController;
        this.course = course;
        this.user = user;
        this.isLoading = isLoading;
        this.onBack = function0;
        this.onSelect = function02;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed, which throws on null or a non-Integer, and is then
        // ignored; the stored flags get their low bit set, so 4 is sent as 5.
        CourseDetailKt.CourseActionBar(this.theme, this.navController, this.course, this.user, this.isLoading, this.onBack, this.onSelect, composer, A3.g_2.G(this.changed | 1));
        return G3.s_2.a;
    }
}
