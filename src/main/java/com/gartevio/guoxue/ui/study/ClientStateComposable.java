/*
 * Forwards two integers to StudyScreenKt2.launchLiveEntry, together with the NavActions, c_2
 * scope, condition holder and Context captured at construction. d unboxes both arguments as
 * Integer, so a null or non-Integer argument throws before the call. The constructor takes
 * condition and context first, but the call passes navActions and scope first, so match them by
 * name.
 */
package com.gartevio.guoxue.ui.study;

import G3.s_2;

import O.o0_2;

import T3.p_2;

import android.content.Context;

import com.gartevio.guoxue.ui.nav.NavActions;

import j4.c_2;

public final class ClientStateComposable implements p_2 {
    public final NavActions $navActions;
    public final c_2 $scope;
    public final o0_2 $condition$delegate;
    public final Context $context;

    public ClientStateComposable(o0_2 condition, Context context, NavActions navActions, c_2 scope) {
        this.$navActions = navActions;
        this.$scope = scope;
        this.$condition$delegate = condition;
        this.$context = context;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int first = (Integer) o;
        int second = (Integer) o1;
        StudyScreenKt2.launchLiveEntry(this.$navActions, this.$scope, this.$condition$delegate, this.$context, first, second);
        return s_2.a;
    }
}
