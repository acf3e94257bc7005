/*
 * Captures a Context and two state holders and, each time a() runs, passes them unchanged to
 * MyQaScreenKt.showPickCourseHint and returns G3.s_2.a; it does no work of its own.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;

public final class NotifyStateAction implements T3.a_2 {
    public final Context $context;
    public final O.o0_2 $showPickCourseHint$delegate;
    public final O.o0_2 $notifyCount$delegate;

    public NotifyStateAction(Context context, O.o0_2 mutableState, O.o0_2 mutableState2) {
        this.$context = context;
        this.$showPickCourseHint$delegate = mutableState;
        this.$notifyCount$delegate = mutableState2;
    }

    @Override
    public final Object a() {
        MyQaScreenKt.showPickCourseHint(this.$context, this.$showPickCourseHint$delegate, this.$notifyCount$delegate);
        return G3.s_2.a;
    }
}
