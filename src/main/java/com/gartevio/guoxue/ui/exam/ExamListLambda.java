/*
 * Defers a call to RedoScreenKt.RedoScreen with a stored question list and NavActions, run when d
 * is invoked with an O.k_2 first argument.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;

public final class ExamListLambda implements T3.p_2 {

    public final int kind;
    public final List questions;
    public final NavActions navController;
    public final int flags;

    public ExamListLambda(List questions, NavActions navController, int flags, int kind) {
        this.kind = kind;
        this.questions = questions;
        this.navController = navController;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // Both branches make the same call with A3.g_2.G(flags | 1), so the kind given as the
        // constructor's last argument has no effect on what is rendered.
        switch (kind) {
            case 0: {
                int i = A3.g_2.G(flags | 1);
                RedoScreenKt.RedoScreen(questions, navController, thisStr, i);
                return G3.s_2.a;
            }
            default: {
                int i = A3.g_2.G(flags | 1);
                RedoScreenKt.RedoScreen(questions, navController, thisStr, i);
                return G3.s_2.a;
            }
        }
    }
}
