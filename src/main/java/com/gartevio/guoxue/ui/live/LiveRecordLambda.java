/*
 * Replays a LiveRoomScreenKt.CountdownUnit call with the stored long difference and label, using
 * p0 as the O.k_2 and the changed flags ORed with 1 and passed through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.live;

public final class LiveRecordLambda implements T3.p_2 {
    public final long $diff;
    public final String $label;
    public final int $$changed;

    public LiveRecordLambda(int changed, long diff, String label) {
        this.$$changed = changed;
        this.$diff = diff;
        this.$label = label;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        LiveRoomScreenKt.CountdownUnit(this.$diff, this.$label, p02, A3.g_2.G(this.$$changed | 1));
        return G3.s_2.a;
    }
}
