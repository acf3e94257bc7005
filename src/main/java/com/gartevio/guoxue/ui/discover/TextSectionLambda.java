/*
 * Replays its captured values into VideoPlayerPage.ActionButton whenever d is called, with the
 * first argument cast to O.k_2.
 */
package com.gartevio.guoxue.ui.discover;

public final class TextSectionLambda implements T3.p_2 {
    public final int kind;
    public final String title;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final int changedBits;
    public final int extra;

    /**
     * kind is not a switch selector here; it is passed straight to ActionButton as its first
     * argument.
     */
    public TextSectionLambda(int kind, String title, boolean enabled, T3.a_2 onClick, int changedBits, int extra) {
        this.kind = kind;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.extra = extra;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).getClass();
        // Only changedBits has its low bit set; extra reaches ActionButton exactly as captured.
        int changedBitsValue = A3.g_2.G(this.changedBits | 1);
        String title = this.title;
        T3.a_2 onClick = this.onClick;
        int extra = this.extra;
        VideoPlayerPage.ActionButton(this.kind, title, this.enabled, onClick, composer, changedBitsValue, extra);
        return G3.s_2.a;
    }
}
