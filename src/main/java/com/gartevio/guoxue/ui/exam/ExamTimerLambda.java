/*
 * Replays ExamScreenKt2.AnswerRow from d with an a0.h_2 value, two strings and three long values
 * kept as startTime, duration and remaining.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamTimerLambda implements T3.p_2 {

    public final a0.h_2 theme;
    public final String title;
    public final String subtitle;
    public final long startTime;
    public final long duration;
    public final long remaining;
    public final int flags;

    public ExamTimerLambda(a0.h_2 theme, String title, String subtitle, long startTime, long duration,
            long remaining, int flags) {
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.startTime = startTime;
        this.duration = duration;
        this.remaining = remaining;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // The longs pass through unchanged in that order; only flags is altered, getting bit 0 set
        // before A3.g_2.G, so flags 8 becomes G(9).
        int i = A3.g_2.G(flags | 1);
        ExamScreenKt2.AnswerRow(theme, title, subtitle, startTime, duration, remaining, thisStr, i);
        return G3.s_2.a;
    }
}
