/*
 * Captures the arguments of one LearnScreenKt.CatalogList call so that the call can be made again
 * later through d(). Every field is set once in the constructor and passed back unchanged, except
 * the changed flags, which get bit 1 set and go through A3.g_2.G first.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.CourseCatalog;

public final class LearnContentLambda implements T3.p_2 {
    public final CourseCatalog $catalog;
    public final int $selectedLessonIndex;
    public final a0.h_2 $modifier;
    public final int $completedCount;
    public final T3.l_2 $onSelect;
    public final int $$changed;
    public final int $$default;

    public LearnContentLambda(CourseCatalog courseCatalog, int selectedLessonIndex, a0.h_2 modifier, int completedCount, T3.l_2 onSelect, int changed, int defaults) {
        this.$catalog = courseCatalog;
        this.$selectedLessonIndex = selectedLessonIndex;
        this.$modifier = modifier;
        this.$completedCount = completedCount;
        this.$onSelect = onSelect;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        // Only p0 is used, cast to O.k_2; p1 is ignored.
        O.k_2 p02 = (O.k_2) p0;
        LearnScreenKt.CatalogList(this.$catalog, this.$selectedLessonIndex, this.$modifier, this.$completedCount, this.$onSelect, p02, A3.g_2.G(this.$$changed | 1), this.$$default);
        return G3.s_2.a;
    }
}
