/*
 * Click handler that acts on a CourseDetail according to the ordinal of an EnrollAction. Ordinal 0
 * calls the navigator's logout callback, 1 opens a learning screen and 2 passes
 * CourseJoinContinuation with the stored scope to e4.e_2.b. Ordinal 3 presents the Buy destination
 * for the plan and course ids. The five o0_2 holders are read through getValue when the handler
 * runs, not when it is built, and for ordinal 2 they are handed on to the continuation.
 */
package com.gartevio.guoxue.ui.course;

import O.o0_2;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.data.PlanProgress;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import e4.C_2;

public final class CourseEnrollAction implements T3.a_2 {
    public final boolean $hasToken;
    public final EnrollAction $action;
    public final NavActions $navigator;
    public final CourseDetail $data;
    public final C_2 $scope;
    public final Context $context;
    public final o0_2 $detail$delegate;
    public final o0_2 $remember;
    public final o0_2 $updateTick$delegate;
    public final o0_2 $liked$delegate;
    public final o0_2 $showShareDialog$delegate;

    public CourseEnrollAction(EnrollAction action, NavActions navActions, CourseDetail courseDetail, C_2 coroutineScope, Context context, boolean z, o0_2 mutableState, o0_2 mutableState2, o0_2 mutableState3, o0_2 mutableState4, o0_2 mutableState5) {
        this.$action = action;
        this.$navigator = navActions;
        this.$data = courseDetail;
        this.$scope = coroutineScope;
        this.$context = context;
        this.$hasToken = z;
        this.$detail$delegate = mutableState;
        this.$remember = mutableState2;
        this.$updateTick$delegate = mutableState3;
        this.$liked$delegate = mutableState4;
        this.$showShareDialog$delegate = mutableState5;
    }

    @Override // T3.a_2
    public final Object a() {
        int i = this.$action.ordinal();
        if (i == 0) {
            this.$navigator.getOnLogout().a();
        } else if (i == 1) {
            // Resume from the last studied task, else fall back to the first task of the catalog
            PlanProgress planProgress = (PlanProgress) this.$liked$delegate.getValue();
            // A lastTaskId of 0 counts as missing progress, so a record with lastTaskId 0 still
            // falls back to the catalog.
            Integer numBoxInt = null;
            if (planProgress != null) {
                int lastTaskId = planProgress.getLastTaskId();
                if (lastTaskId != 0) {
                    numBoxInt = lastTaskId;
                }
            }
            int taskId;
            if (numBoxInt != null) {
                taskId = numBoxInt;
            } else {
                CourseCatalog courseCatalog = (CourseCatalog) this.$remember.getValue();
                // A null catalog, or a null task from that lookup, leaves taskId at 0.
                CatalogTask catalogTask = courseCatalog != null ? (CatalogTask) H3.t_2.k0(A0.o1_2.B(courseCatalog)) : null;
                taskId = catalogTask != null ? catalogTask.getId() : 0;
            }
            // Only a non-zero id navigates; progress with lastTaskId 12 on plan 3 pushes Learn(12,
            // 3). With no id, the String held in $updateTick$delegate is shown as a short toast if
            // it is present, otherwise a fixed message is shown.
            if (taskId != 0) {
                this.$navigator.getPush().invoke(new NavDestination.Learn(taskId, this.$data.getPlanId()));
            } else if ((String) this.$updateTick$delegate.getValue() != null) {
                Toast.makeText(this.$context, (String) this.$updateTick$delegate.getValue(), 0).show();
            } else {
                Toast.makeText(this.$context, "该课程暂无课时", 0).show();
            }
        } else if (i == 2) {
            // The continuation receives the course, the context, the token flag and all five state
            // holders, and it goes to e4.e_2.b together with $scope.
            e4.e_2.b(this.$scope, null, null, new CourseJoinContinuation(this.$data, this.$context, this.$hasToken, this.$detail$delegate, this.$remember, this.$updateTick$delegate, this.$liked$delegate, this.$showShareDialog$delegate, null), 3);
        } else if (i == 3) {
            this.$navigator.getPresentModal().invoke(new NavDestination.Buy(this.$data.getPlanId(), this.$data.getId()));
        } else {
            // Any ordinal above 3 throws G3.i_2.
            throw new G3.i_2(0);
        }
        return G3.s_2.a;
    }
}
