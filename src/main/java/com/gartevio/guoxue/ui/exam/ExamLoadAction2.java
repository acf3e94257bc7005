/*
 * Runs with no arguments to start an exam submission. It calls ExamScreenKt.setFlag on
 * loadingState with false, then reads resultState and continues only when that holds a
 * ResultState.Answering. flagState guards the launch: it must read FALSE, and it is then set to
 * TRUE. After that, an ExamSubmitSuspend built from the result id, repository, exam id, context,
 * navigation actions, flagState and resultState is handed to e4.e_2.b with the scope. Every path
 * returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.exam;

import android.content.Context;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamLoadAction2 implements T3.a_2 {
    public final int examId;
    public final e4.C_2 scope;
    public final NavActions navItem;
    public final Context context;
    public final O.o0_2 loadingState;
    public final O.o0_2 resultState;
    public final O.o0_2 flagState;
    public final Y.s_2 examRepo;

    public ExamLoadAction2(O.o0_2 loadingState, O.o0_2 resultState, e4.C_2 scope,
                           O.o0_2 flagState, Y.s_2 examRepo, int examId,
                           Context context, NavActions navItem) {
        this.loadingState = loadingState;
        this.resultState = resultState;
        this.scope = scope;
        this.flagState = flagState;
        this.examRepo = examRepo;
        this.examId = examId;
        this.context = context;
        this.navItem = navItem;
    }

    @Override
    public final Object a() {
        // This runs before the state check, so it happens even when no submission starts.
        ExamScreenKt.setFlag(this.loadingState, false);
        ResultState it = (ResultState) this.resultState.getValue();
        // Any other ResultState, or null, becomes null here, and the method skips to the return.
        ResultState.Answering it2 = (ResultState.Answering) (it instanceof ResultState.Answering ? it : null);
        if (it2 != null) {
            int resultId = it2.getResultId();
            // Submit only once while a submission is in flight
            if (!((Boolean) this.flagState.getValue()).booleanValue()) {
                // Because TRUE is set before the launch, a repeated call that finds TRUE starts
                // nothing new.
                this.flagState.setValue(Boolean.TRUE);
                e4.e_2.b(this.scope, null, null, new ExamSubmitSuspend(resultId, this.examRepo, this.examId, this.context, this.navItem, this.flagState, this.resultState, null), 3);
            }
        }
        return G3.s_2.a;
    }
}
