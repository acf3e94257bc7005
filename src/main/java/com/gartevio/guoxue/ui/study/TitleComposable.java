/*
 * Replays StudyComposablesKt.StudyTopBar with three strings, the NavActions and an extra int, then
 * the k_2 from d and two masks. The constructor's value argument is kept as $$default and passed
 * before the composer. changed gets its lowest bit set and goes through g_2.G, while changedSecond
 * goes last, untouched.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.p_2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class TitleComposable implements p_2 {
    public final NavActions $onBack;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;
    public final int $$changedSecond;
    public final int $$default;
    public final String $url;

    public TitleComposable(String title, String subtitle, String url, NavActions onBack, int value, int changed, int changedSecond) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$url = url;
        this.$onBack = onBack;
        this.$$default = value;
        this.$$changed = changed;
        this.$$changedSecond = changedSecond;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).getClass();
        StudyComposablesKt.StudyTopBar(this.$title, this.$subtitle, this.$url, this.$onBack, this.$$default, composer, g_2.G(this.$$changed | 1), this.$$changedSecond);
        return s_2.a;
    }
}
