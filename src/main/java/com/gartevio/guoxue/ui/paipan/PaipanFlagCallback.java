/*
 * Replays LiuyaoClassicScreensKt.FormLabel with a stored text, three flags and index whenever d
 * gets a composer. changedBits has bit 0 set and goes through A3.g_2.G, and index is passed raw.
 * obj2 is only checked to be a Number.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanFlagCallback implements T3.p_2 {
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final String text;
    public final int changedBits;
    public final int index;

    public PaipanFlagCallback(String text, boolean flag1, boolean flag2, boolean flag3, int changedBits, int index) {
        this.text = text;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.changedBits = changedBits;
        this.index = index;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        LiuyaoClassicScreensKt.FormLabel(this.text, this.flag1, this.flag2, this.flag3, composer, A3.g_2.G(this.changedBits | 1), this.index);
        return G3.s_2.a;
    }
}
