/*
 * Stores the arguments of a CourseLabel call and replays it each time d runs, adding the first
 * argument cast to O.k_2 and a flag value derived from changedFlags.
 */
package com.gartevio.guoxue.ui.learn;

public final class LearnDateRangeLambda implements T3.p_2 {
    public final int index;
    public final String title;
    public final long startMillis;
    public final long endMillis;
    public final a0.h_2 date;
    public final T3.a_2 onClick;
    public final int changedFlags;

    public LearnDateRangeLambda(int index, String title, long startMillis, long endMillis, a0.h_2 date, T3.a_2 onClick, int changedFlags) {
        this.index = index;
        this.title = title;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.date = date;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on before A3.g_2.G, so changedFlags 0 becomes 1.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnComposablesKt.CourseLabel(index, title, startMillis, endMillis, date, onClick, composer, changed);
        return G3.s_2.a;
    }
}
