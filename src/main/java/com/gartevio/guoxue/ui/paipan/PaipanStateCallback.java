/*
 * Replays PaipanComposables.ClickableOptionCard with a title, text, two flags and one T3.a_2
 * action each time d gets a composer.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanStateCallback implements T3.p_2 {
    public final boolean flag;
    public final boolean flag2;
    public final T3.a_2 action;
    public final String text;
    public final String title;
    public final int changedBits;
    public final int index;

    public PaipanStateCallback(String title, String text, boolean flag, boolean flag2, T3.a_2 action, int changedBits, int index) {
        this.title = title;
        this.text = text;
        this.flag = flag;
        this.flag2 = flag2;
        this.action = action;
        this.changedBits = changedBits;
        this.index = index;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        // changedBits has its lowest bit forced on and passes through A3.g_2.G, while index is
        // forwarded raw as the final argument.
        PaipanComposables.ClickableOptionCard(this.title, this.text, this.flag, this.flag2, this.action, composer, A3.g_2.G(this.changedBits | 1), this.index);
        return G3.s_2.a;
    }
}
