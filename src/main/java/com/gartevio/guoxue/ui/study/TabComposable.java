/*
 * Replays StudyScreenKt.CourseRow with the List, LayoutMetrics, l_2 and h_2 captured at
 * construction, in that order. The k_2 passed to d and the mask with its lowest bit set through
 * g_2.G follow. The h_2 sits in the field named $onBack.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.l_2;
import T3.p_2;

import a0.h_2;

import com.gartevio.guoxue.ui.nav.LayoutMetrics;

import java.util.List;

public final class TabComposable implements p_2 {
    public final h_2 $onBack;
    public final l_2 $onSwitchTab;
    public final List $topBar;
    public final LayoutMetrics $tabs;
    public final int $$changed;

    public TabComposable(List topBar, LayoutMetrics tabs, l_2 onSwitchTab, h_2 onBack, int changed) {
        this.$topBar = topBar;
        this.$tabs = tabs;
        this.$onSwitchTab = onSwitchTab;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).getClass();
        StudyScreenKt.CourseRow(this.$topBar, this.$tabs, this.$onSwitchTab, this.$onBack, composer, g_2.G(this.$$changed | 1));
        return s_2.a;
    }
}
