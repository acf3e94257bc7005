/*
 * A no-argument action that clears a loading flag and then either opens the course detail for
 * count or shows a short toast when count is zero or negative. Kind chooses which helper clears
 * the flag: LearnScreenKt.setFlagValue for 0 and LearnScreenPadKt.setFlag otherwise.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class LearnToastAction implements T3.a_2 {
    public final int kind;
    public final int count;
    public final NavActions navigator;
    public final Context context;
    public final O.o0_2 loading;

    public LearnToastAction(int count, NavActions navigator, Context context, O.o0_2 loading, int kind) {
        this.kind = kind;
        this.count = count;
        this.navigator = navigator;
        this.context = context;
        this.loading = loading;
    }

    @Override
    public final Object a() {
        if (this.kind == 0) {
            // The flag is cleared first, whichever outcome follows.
            LearnScreenKt.setFlagValue(this.loading, false);
            if (this.count > 0) {
                // The course id goes in as its decimal string, so 42 becomes "42".
                this.navigator.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(this.count)));
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, "该课时没有关联的课程主页", 0).show();
            }
        } else {
            LearnScreenPadKt.setFlag(this.loading, false);
            if (this.count > 0) {
                this.navigator.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(this.count)));
            } else {
                Toast.makeText(this.context, "该课时没有关联的课程主页", 0).show();
            }
        }
        return G3.s_2.a;
    }
}
