/*
 * Replays LiuyaoClassicScreensKt.TitleBar with three strings and three T3.a_2 actions whenever d
 * is called with a composer.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanPairCallback implements T3.p_2 {
    public final String text1;
    public final String text2;
    public final T3.a_2 action1;
    public final T3.a_2 action2;
    public final String text3;
    public final T3.a_2 action3;
    public final int changedBits;
    public final int index;

    public PaipanPairCallback(String text1, String text2, T3.a_2 action1, T3.a_2 action2, String text3, T3.a_2 action3, int changedBits, int index) {
        this.text1 = text1;
        this.text2 = text2;
        this.action1 = action1;
        this.action2 = action2;
        this.text3 = text3;
        this.action3 = action3;
        this.changedBits = changedBits;
        this.index = index;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        // Strings and actions alternate as text1, text2, action1, action2, text3, action3.
        // changedBits has bit 0 set and passes through A3.g_2.G, and index goes last unchanged.
        LiuyaoClassicScreensKt.TitleBar(this.text1, this.text2, this.action1, this.action2, this.text3, this.action3, composer, A3.g_2.G(this.changedBits | 1), this.index);
        return G3.s_2.a;
    }
}
