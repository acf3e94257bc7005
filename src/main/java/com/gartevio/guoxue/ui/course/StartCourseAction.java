/*
 * Click handler that sends a user without a token to the navigator's logout callback. Otherwise it
 * hands a FavoriteToggleTask, built from the course, the context and the detail state holder, to
 * e4.e_2.b with the stored scope.
 */
package com.gartevio.guoxue.ui.course;

import O.o0_2;

import android.content.Context;

import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.ui.nav.NavActions;

import e4.C_2;

public final class StartCourseAction implements T3.a_2 {
    public final boolean $hasToken;
    public final NavActions $navigator;
    public final C_2 $scope;
    public final CourseDetail $data;
    public final Context $context;
    public final o0_2 $detail$delegate;

    public StartCourseAction(boolean z, NavActions navActions, C_2 coroutineScope, CourseDetail courseDetail, Context context, o0_2 mutableState) {
        this.$hasToken = z;
        this.$navigator = navActions;
        this.$scope = coroutineScope;
        this.$data = courseDetail;
        this.$context = context;
        this.$detail$delegate = mutableState;
    }

    @Override // T3.a_2
    public final Object a() {
        // The token flag is captured at construction, so a later login is not seen by this handler
        // until a new one is built.
        if (!this.$hasToken) {
            this.$navigator.getOnLogout().a();
        } else {
            e4.e_2.b(this.$scope, null, null, new FavoriteToggleTask(this.$data, this.$context, this.$detail$delegate), 3);
        }
        return G3.s_2.a;
    }
}
