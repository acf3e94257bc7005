/*
 * Deferred call that passes two objects, two booleans and a G3.c_2 callback to one of two UI
 * functions. Selector 0 goes to CourseDetailKt.LessonItem and any other selector to
 * BuyScreenKt.CouponOption. The first branch casts the callback to T3.l_2 and the second to
 * T3.a_2, so the callback passed in must match the chosen selector.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class CoursePanelLambda implements T3.p_2 {
    public final Object $accordionConfig;
    public final Object $appTheme$delegate;
    public final boolean $current;
    public final boolean $labelSelected;
    public final int classId;
    public final G3.c_2 $remember;
    public final int $$changed;

    /**
     * i is the flag value and i2 the selector. obj and obj2 must be a DensityScale and a
     * CatalogTask for selector 0, or two Strings for other selectors.
     */
    public CoursePanelLambda(Object obj, Object obj2, boolean z, boolean z2, G3.c_2 function, int i, int i2) {
        this.classId = i2;
        this.$appTheme$delegate = obj;
        this.$accordionConfig = obj2;
        this.$current = z;
        this.$labelSelected = z2;
        this.$remember = function;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 c = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = A3.g_2.G(this.$$changed | 1);
                CourseDetailKt.LessonItem((DensityScale) this.$appTheme$delegate, (CatalogTask) this.$accordionConfig, this.$current, this.$labelSelected, (T3.l_2) this.$remember, c, iUpdateChangedFlags);
                return G3.s_2.a;
            default:
                O.k_2 c2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                BuyScreenKt.CouponOption((String) this.$appTheme$delegate, (String) this.$accordionConfig, this.$current, this.$labelSelected, (T3.a_2) this.$remember, c2, iUpdateChangedFlags2);
                return G3.s_2.a;
        }
    }
}
