/*
 * Passes kind, size and text to DiscoverComposablesKt2.IconText, together with the composer and
 * two flag values, when d runs.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverTextBlockRenderer implements T3.p_2 {
    public final int kind;
    public final float size;
    public final String text;
    public final int flags;
    public final int defaultFlags;

    public DiscoverTextBlockRenderer(int kind, float size, String text, int flags, int defaultFlags) {
        this.kind = kind;
        this.size = size;
        this.text = text;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).getClass();
        // Only flags gets its low bit set, so 2 becomes 3; defaultFlags is passed unchanged as the
        // last argument.
        int updatedFlags = A3.g_2.G(flags | 1);
        DiscoverComposablesKt2.IconText(kind, size, text, composer, updatedFlags, defaultFlags);
        return G3.s_2.a;
    }
}
