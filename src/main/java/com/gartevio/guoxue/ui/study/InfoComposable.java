/*
 * Replays StudyComposablesKt.StudyItemCard with the four strings, two a_2 values and the h_2
 * captured at construction, in constructor order, plus the k_2 passed to d. The constructor's
 * changed argument is kept as $$changedSecond; it gets its lowest bit set and goes through g_2.G.
 * The defaults argument is kept as $$default and passed on raw as the last argument.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.p_2;

import a0.h_2;

public final class InfoComposable implements p_2 {
    public final String $leadingIcon;
    public final a_2 $onBack;
    public final String $title;
    public final String $trailingIcon;
    public final int $$changedSecond;
    public final int $$default;
    public final h_2 $modifier;
    public final String $subtitle;
    public final String $toolbarItem;
    public final a_2 $topBar;

    public InfoComposable(String title, String subtitle, String trailingIcon, String leadingIcon, a_2 topBar, String toolbarItem, a_2 onBack, h_2 modifier, int changed, int defaults) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$trailingIcon = trailingIcon;
        this.$leadingIcon = leadingIcon;
        this.$topBar = topBar;
        this.$toolbarItem = toolbarItem;
        this.$onBack = onBack;
        this.$modifier = modifier;
        this.$$changedSecond = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).getClass();
        StudyComposablesKt.StudyItemCard(this.$title, this.$subtitle, this.$trailingIcon, this.$leadingIcon, this.$topBar, this.$toolbarItem, this.$onBack, this.$modifier, composer, g_2.G(this.$$changedSecond | 1), this.$$default);
        return s_2.a;
    }
}
