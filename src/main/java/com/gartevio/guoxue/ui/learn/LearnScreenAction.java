/*
 * Holds the arguments of LearnScreenPadKt.LearnTab and replays the call in d. Those arguments are
 * a density scale, a level, a time string, two long values, an a0.h_2 value and a completion
 * callback. The composer comes from d's first argument, and the flags have bit 0 set.
 */
package com.gartevio.guoxue.ui.learn;

public final class LearnScreenAction implements T3.p_2 {
    public final com.gartevio.guoxue.ui.theme.DensityScale title;
    public final int level;
    public final String time;
    public final long year;
    public final long duration;
    public final a0.h_2 day;
    public final T3.a_2 onDone;
    public final int flags;

    /**
     * Parameter order equals LearnTab's order, so d forwards the fields positionally.
     */
    public LearnScreenAction(com.gartevio.guoxue.ui.theme.DensityScale title, int level, String time, long year, long duration, a0.h_2 day, T3.a_2 onDone, int flags) {
        this.title = title;
        this.level = level;
        this.time = time;
        this.year = year;
        this.duration = duration;
        this.day = day;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        // Setting bit 0 changes 2 into 3 and leaves an odd value such as 3 unchanged.
        int changed = A3.g_2.G(this.flags | 1);
        LearnScreenPadKt.LearnTab(this.title, this.level, this.time, this.year, this.duration, this.day, this.onDone, composer, changed);
        return G3.s_2.a;
    }
}
