/*
 * Serves two different calls from one class. The constructor taking MemberPlansData sets
 * $switching to 1, and d then calls MembershipScreens.MembershipHeader. The constructor taking a
 * List sets it to 0, and d calls StudyScreenKt.FeaturedCourse. Three Object fields hold different
 * types in each mode, and d casts them back to what its branch expects.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.l_2;
import T3.p_2;

import a0.h_2;

import com.gartevio.guoxue.data.MemberMine;
import com.gartevio.guoxue.data.MemberPlansData;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MembershipScreens;

import java.util.List;

public final class DualModeComposable implements p_2 {
    public final int $switching;
    public final NavActions $component;
    /**
     * Holds MemberPlansData in mode 1 and the course List in mode 0. $onMenuClick holds MemberMine
     * or l_2, and $viewModel holds a_2 or h_2, in the same two modes.
     */
    public final Object $paddingValues;
    public final Object $onMenuClick;
    public final Object $viewModel;
    public final int $$changed;

    public DualModeComposable(NavActions component, MemberPlansData plansData, MemberMine memberMine, a_2 onClick, int changed) {
        this.$switching = 1;
        this.$component = component;
        this.$paddingValues = plansData;
        this.$onMenuClick = memberMine;
        this.$viewModel = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        // $switching is final and fixed by the constructor, so each branch's casts match what that
        // constructor stored. A new mode needs its own constructor and branch.
        switch (this.$switching) {
            case 0:
                {
                    k_2 composer = (k_2) o;
                    ((Integer) o1).getClass();
                    StudyScreenKt.FeaturedCourse((List) this.$paddingValues, this.$component, (l_2) this.$onMenuClick, (h_2) this.$viewModel, composer, g_2.G(this.$$changed | 1));
                    return s_2.a;
                }
            default:
                {
                    k_2 composer = (k_2) o;
                    ((Integer) o1).intValue();
                    MembershipScreens.MembershipHeader(this.$component, (MemberPlansData) this.$paddingValues, (MemberMine) this.$onMenuClick, (a_2) this.$viewModel, composer, g_2.G(this.$$changed | 1));
                    return s_2.a;
                }
        }
    }

    public DualModeComposable(List courses, NavActions component, l_2 onCourseClick, h_2 modifier, int changed) {
        this.$switching = 0;
        this.$paddingValues = courses;
        this.$component = component;
        this.$onMenuClick = onCourseClick;
        this.$viewModel = modifier;
        this.$$changed = changed;
    }
}
