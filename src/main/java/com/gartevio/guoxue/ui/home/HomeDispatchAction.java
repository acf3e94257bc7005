/*
 * Stores the arguments for one of four screen functions and replays that call when d is invoked
 * with a composer as its first argument. For kind 0 it calls LiveCourseCard, for 1 LoginPrompt,
 * for 2 WarmCard, and for any other value StudyTabScreen. The second argument to d is ignored.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.live.LiveRoomScreenKt;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;

// Re-invokes one of several composables with the captured arguments; kind selects which one.
public final class HomeDispatchAction implements T3.p_2 {
    public final int kind;
    /**
     * First object argument. Its type depends on kind: a CourseListItem for 0, a T3.a_2 for 1, a
     * U0.e_2 for 2, and NavActions otherwise.
     */
    public final Object target;
    /**
     * Second object argument: an a0.h_2 for kinds 0 and 1, a W.a_2 for 2, and LayoutMetrics
     * otherwise. If it does not match kind, the cast in d throws ClassCastException.
     */
    public final Object handler;
    /**
     * Before use, d sets bit 0 and passes the result through A3.g_2.G; for example, 4 becomes 5
     * before conversion.
     */
    public final int flags;
    public final int position;

    /**
     * Parameter order differs from field order: callers pass flags and position first, then kind,
     * target and handler.
     */
    public HomeDispatchAction(int flags, int position, int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
        this.flags = flags;
        this.position = position;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        switch (this.kind) {
            case 0: {
                int changed = A3.g_2.G(this.flags | 1);
                a0.h_2 modifier = (a0.h_2) this.handler;
                // Unlike the other three calls, LiveCourseCard takes the derived flags and
                // position before the composer.
                HomeScreenKt2.LiveCourseCard(changed, this.position, composer, modifier, (CourseListItem) this.target);
                return G3.s_2.a;
            }
            case 1: {
                int changed = A3.g_2.G(this.flags | 1);
                a0.h_2 modifier = (a0.h_2) this.handler;
                HomeScreenKt.LoginPrompt((T3.a_2) this.target, modifier, composer, changed, this.position);
                return G3.s_2.a;
            }
            case 2: {
                int changed = A3.g_2.G(this.flags | 1);
                W.a_2 chartCallback = (W.a_2) this.handler;
                LiveRoomScreenKt.WarmCard((U0.e_2) this.target, chartCallback, composer, changed, this.position);
                return G3.s_2.a;
            }
            // Any kind outside 0 to 2, negative values included, lands here.
            default: {
                int changed = A3.g_2.G(this.flags | 1);
                LayoutMetrics metrics = (LayoutMetrics) this.handler;
                StudyScreenKt2.StudyTabScreen((NavActions) this.target, metrics, composer, changed, this.position);
                return G3.s_2.a;
            }
        }
    }
}
