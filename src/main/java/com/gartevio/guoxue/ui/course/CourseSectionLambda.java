/*
 * Deferred call that forwards a five-value bundle to one of two UI functions. Selector 0, built
 * from a DensityScale and a CourseDetail, goes to CourseDetailKt.CourseHeader. Selector 1, built
 * from an AgeModeConfig.RuleItem and a String, goes to RuleCardContent.RuleRow. The same fields
 * hold different types per constructor, and d derives the flag once with g_2.G before switching.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.ui.paipan.AgeModeConfig;
import com.gartevio.guoxue.ui.paipan.RuleCardContent;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class CourseSectionLambda implements T3.p_2 {
    public final Object $chartTitle;
    /**
     * Holds a T3.a_2 for selector 0 and a T3.l_2 for selector 1; the G3.c_2 type lets this one
     * field take both.
     */
    public final G3.c_2 $content$delegate;
    public final boolean $enabled;
    public final T3.a_2 $focusedIndicatorLine;
    public final Object $labelSelected;
    public final int classId;
    public final int changedFlags;

    public CourseSectionLambda(DensityScale densityScale, CourseDetail courseDetail, boolean z, T3.a_2 function0, T3.a_2 function02, int i) {
        this.classId = 0;
        this.$chartTitle = densityScale;
        this.$labelSelected = courseDetail;
        this.$enabled = z;
        this.$focusedIndicatorLine = function0;
        this.$content$delegate = function02;
        this.changedFlags = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        int i = this.classId;
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = A3.g_2.G(this.changedFlags | 1);
        switch (i) {
            case 0:
                DensityScale densityScale = (DensityScale) this.$chartTitle;
                CourseDetail courseDetail = (CourseDetail) this.$labelSelected;
                boolean z = this.$enabled;
                T3.a_2 function0 = this.$focusedIndicatorLine;
                // The callbacks trade places between branches: here $focusedIndicatorLine is the
                // fourth argument and $content$delegate the fifth, while RuleRow gets the l_2
                // callback fourth and the a_2 one fifth.
                T3.a_2 function02 = (T3.a_2) this.$content$delegate;
                CourseDetailKt.CourseHeader(densityScale, courseDetail, z, function0, function02, c, iUpdateChangedFlags);
                return G3.s_2.a;
            default:
                AgeModeConfig.RuleItem ruleItem = (AgeModeConfig.RuleItem) this.$chartTitle;
                String str = (String) this.$labelSelected;
                boolean z2 = this.$enabled;
                T3.l_2 function1 = (T3.l_2) this.$content$delegate;
                T3.a_2 function03 = this.$focusedIndicatorLine;
                RuleCardContent.RuleRow(ruleItem, str, z2, function1, function03, c, iUpdateChangedFlags);
                return G3.s_2.a;
        }
    }

    /**
     * Stores function1 in $content$delegate and function0 in $focusedIndicatorLine, the layout
     * that d reads back for selector 1.
     */
    public CourseSectionLambda(AgeModeConfig.RuleItem ruleItem, String str, boolean z, T3.l_2 function1, T3.a_2 function0, int i) {
        this.classId = 1;
        this.$chartTitle = ruleItem;
        this.$labelSelected = str;
        this.$enabled = z;
        this.$content$delegate = function1;
        this.$focusedIndicatorLine = function0;
        this.changedFlags = i;
    }
}
