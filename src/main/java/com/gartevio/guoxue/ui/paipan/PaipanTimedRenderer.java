/*
 * Captures a title, a count, three long values, an a0.h_2 value and a callback. On each call to d
 * it draws switchGroupHeader with them, the first argument and changedFlags with bit 0 set.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanTimedRenderer implements T3.p_2 {
    public final String title;
    public final int count;
    public final long start;
    public final long end;
    public final long duration;
    public final a0.h_2 range;
    public final T3.a_2 callback;
    public final int changedFlags;

    public PaipanTimedRenderer(String title, int count, long start, long end, long duration, a0.h_2 range, T3.a_2 callback, int changedFlags) {
        this.title = title;
        this.count = count;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.range = range;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int updatedFlags = A3.g_2.G(changedFlags | 1);
        // start, end and duration are all longs passed by position, so their order must stay as
        // switchGroupHeader expects.
        PaipanSettingsKt.switchGroupHeader(title, count, start, end, duration, range, callback, composer, updatedFlags);
        return G3.s_2.a;
    }
}
