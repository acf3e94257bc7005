/*
 * Checks the text in one holder before submitting it. The text is read through c4.o_2.y0, and an
 * empty result stops with a short toast. If AuthStorage reports no login, the logout callback from
 * NavActions runs instead. Otherwise the busy holder is set to true and a
 * ProfileScreens2.FeedbackSubmitTask is handed to e4.e_2.b with the captured scope. Each path ends
 * by returning G3.s_2.a.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class SubmitQuestionAction implements T3.a_2 {
    public final Context $context;
    public final NavActions $repository;
    public final e4.C_2 $scope;
    public final O.o0_2 $text$delegate;
    public final O.o0_2 $unitsProvider$delegate;
    public final O.o0_2 $errorOpen$delegate;
    public final O.o0_2 $success$delegate;

    public SubmitQuestionAction(Context context, NavActions navActions, e4.C_2 coroutineScope, O.o0_2 mutableState, O.o0_2 mutableState2, O.o0_2 mutableState3, O.o0_2 mutableState4) {
        this.$context = context;
        this.$repository = navActions;
        this.$scope = coroutineScope;
        this.$text$delegate = mutableState;
        this.$unitsProvider$delegate = mutableState2;
        this.$errorOpen$delegate = mutableState3;
        this.$success$delegate = mutableState4;
    }

    @Override
    public final Object a() {
        O.o0_2 textState = this.$text$delegate;
        // The length check applies to this processed string, not to the raw holder value; the
        // processed string is also what the task receives.
        String text = c4.o_2.y0((String) textState.getValue()).toString();
        if (text.length() == 0) {
            Toast.makeText(this.$context, "请先描述问题", 0).show();
        } else {
            if (!AuthStorage.isLoggedIn()) {
                this.$repository.getOnLogout().a();
            } else {
                // The busy flag is set before the task is handed off, so it is already true when
                // the task starts. The task also receives this holder, together with the text,
                // error and success holders.
                this.$unitsProvider$delegate.setValue(Boolean.TRUE);
                ProfileScreens2.FeedbackSubmitTask task = new ProfileScreens2.FeedbackSubmitTask(text, this.$context, this.$errorOpen$delegate, textState, this.$success$delegate, this.$unitsProvider$delegate, null);
                e4.e_2.b(this.$scope, null, null, task, 3);
            }
        }
        return G3.s_2.a;
    }
}
