/*
 * Replays StudyScreenKt.studyStatusCard with the arguments captured at construction, in
 * constructor order: two ints, two booleans, an l_2, a StudySortOrder and an a_2. The k_2 given to
 * d and the mask with its lowest bit set through g_2.G follow. The second argument of d is cast
 * and unboxed but otherwise ignored, so null or a non-Integer throws.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.l_2;
import T3.p_2;

public final class PagerComposable implements p_2 {
    public final int $currentSpeed;
    public final int $totalCount;
    public final boolean $enabled;
    public final l_2 $onPageChange;
    public final StudySortOrder $session;
    public final boolean $currentRoute;
    public final a_2 $request;
    public final int $$changed;

    public PagerComposable(int currentSpeed, int totalCount, boolean enabled, l_2 onPageChange, StudySortOrder session, boolean currentRoute, a_2 request, int changed) {
        this.$currentSpeed = currentSpeed;
        this.$totalCount = totalCount;
        this.$enabled = enabled;
        this.$onPageChange = onPageChange;
        this.$session = session;
        this.$currentRoute = currentRoute;
        this.$request = request;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        StudyScreenKt.studyStatusCard(this.$currentSpeed, this.$totalCount, this.$enabled, this.$onPageChange, this.$session, this.$currentRoute, this.$request, composer, g_2.G(this.$$changed | 1));
        return s_2.a;
    }
}
