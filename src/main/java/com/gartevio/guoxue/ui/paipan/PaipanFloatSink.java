/*
 * Captures a float and a long and, each time d runs, draws BaziSpacerLight with them, the first
 * argument and changedFlags with bit 0 set. The constructor takes changedFlags before timestamp.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanFloatSink implements T3.p_2 {
    public final float scale;
    public final long timestamp;
    public final int changedFlags;

    public PaipanFloatSink(float scale, int changedFlags, long timestamp) {
        this.scale = scale;
        this.timestamp = timestamp;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int updatedFlags = A3.g_2.G(changedFlags | 1);
        BaziBirthSheetKt.BaziSpacerLight(scale, timestamp, composer, updatedFlags);
        return G3.s_2.a;
    }
}
