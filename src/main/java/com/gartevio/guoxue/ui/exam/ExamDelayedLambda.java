/*
 * Replays a call to ExamPaperScreenKt.StatLabel with the stored delay, state, tag and flags. It
 * passes the first argument of d as O.k_2 and A3.g_2.G(flags | 1) as the flag value.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamDelayedLambda implements T3.p_2 {

    public final long delayMillis;
    public final h0.y_2 state;
    public final String tag;
    public final int flags;

    public ExamDelayedLambda(long delayMillis, h0.y_2 state, String tag, int flags) {
        this.delayMillis = delayMillis;
        this.state = state;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        int i = A3.g_2.G(flags | 1);
        ExamPaperScreenKt.StatLabel(delayMillis, state, tag, thisStr, i);
        return G3.s_2.a;
    }
}
