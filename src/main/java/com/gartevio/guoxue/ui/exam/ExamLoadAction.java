/*
 * Submit action for an exam being answered. When a() runs and no submission is in progress, it
 * marks loading and launches a SubmitAnswerCoroutine on scope. The coroutine gets the item and
 * result id read from source, plus the navigation controller, the context and all five state
 * holders. Its results therefore flow back through those shared states, not through a()'s return
 * value.
 */
package com.gartevio.guoxue.ui.exam;

import android.content.Context;
import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamLoadAction implements T3.a_2 {

    public final ExamState.Answering source;
    public final e4.C_2 scope;
    public final O.o0_2 loadingState;
    public final NavActions navController;
    public final Context context;
    public final O.o0_2 errorState;
    public final O.l0_2 dataState;
    public final O.l0_2 resultState;
    public final O.o0_2 progressState;

    public ExamLoadAction(ExamState.Answering source, e4.C_2 scope, O.o0_2 loadingState, NavActions navController,
            Context context, O.o0_2 errorState, O.l0_2 dataState, O.l0_2 resultState, O.o0_2 progressState) {
        this.source = source;
        this.scope = scope;
        this.loadingState = loadingState;
        this.navController = navController;
        this.context = context;
        this.errorState = errorState;
        this.dataState = dataState;
        this.resultState = resultState;
        this.progressState = progressState;
    }

    @Override
    public final java.lang.Object a() {
        ExamState.Answering answering = source;
        int i = answering.getResultId();
        ExamItem examItem = answering.getItem();
        O.o0_2 mutableState = errorState;
        O.o0_2 mutableState2 = progressState;
        O.o0_2 mutableState3 = loadingState;
        Object value = mutableState3.getValue();
        // Only start a submission when none is already running.
        if (!(Boolean) value) {
            // Setting the flag before launching means a second tap finds true and does nothing
            // until something resets loadingState. This action never clears the flag itself.
            mutableState3.setValue(Boolean.valueOf(true));
            // Argument order differs from field order: errorState comes before loadingState, then
            // dataState, resultState and progressState, with null last.
            SubmitAnswerCoroutine submitAnswerCoroutine = new SubmitAnswerCoroutine(examItem, i, navController, context, mutableState, mutableState3, dataState, resultState, mutableState2, null);
            e4.e_2.b(scope, null, null, submitAnswerCoroutine, 3);
        }
        return G3.s_2.a;
    }
}
