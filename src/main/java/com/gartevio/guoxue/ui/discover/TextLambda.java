/*
 * Captures a title, two offsets, a line limit, a text size and a mask, and on d passes them to
 * DiscoverComposablesKt.drawLabel with the first argument cast to O.k_2.
 */
package com.gartevio.guoxue.ui.discover;

public final class TextLambda implements T3.p_2 {
    public final String title;
    public final float offsetX;
    public final float offsetY;
    public final int maxLines;
    public final float textSize;
    public final int flags;

    public TextLambda(String title, float offsetX, float offsetY, int maxLines, float textSize, int flags) {
        this.title = title;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.maxLines = maxLines;
        this.textSize = textSize;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).getClass();
        // flags is ORed with 1 before A3.g_2.G, so flags 6 becomes 7 and flags 7 stays 7.
        int changedBitsValue = A3.g_2.G(this.flags | 1);
        int maxLines = this.maxLines;
        float textSize = this.textSize;
        DiscoverComposablesKt.drawLabel(this.title, this.offsetX, this.offsetY, maxLines, textSize, composer, changedBitsValue);
        return G3.s_2.a;
    }
}
