/*
 * Holds the text, color, font weight, modifier, alignment and flag values of one
 * DaliurenResultScreenKt.drawStyledText call, and repeats that call in d with the composer it
 * receives.
 */
package com.gartevio.guoxue.ui.paipan;

public final class SavePaipanAction implements T3.p_2 {
    public final String name;
    public final long color;
    public final N0.D_2 fontWeight;
    public final a0.h_2 modifier;
    public final T0.h_2 textAlign;
    public final int changedFlags;
    public final int flags;

    public SavePaipanAction(String name, long color, N0.D_2 fontWeight, a0.h_2 modifier,
                            T0.h_2 textAlign, int changedFlags, int flags) {
        this.name = name;
        this.color = color;
        this.fontWeight = fontWeight;
        this.modifier = modifier;
        this.textAlign = textAlign;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // Only changedFlags gets its lowest bit set before A3.g_2.G, so 2 becomes 3. flags is
        // passed on unchanged.
        int changed = A3.g_2.G(this.changedFlags | 1);
        DaliurenResultScreenKt.drawStyledText(
                this.name, this.color, this.fontWeight, this.modifier, this.textAlign,
                (O.k_2) composer, changed, this.flags
        );
        return G3.s_2.a;
    }
}
