/*
 * Draws DiscoverComposablesKt2.PlaceholderContent, passing the stored flags with the low bit set
 * through A3.g_2.G, then the composer.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverIntRenderer implements T3.p_2 {
    public final int flags;

    public DiscoverIntRenderer(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).intValue();
        DiscoverComposablesKt2.PlaceholderContent(A3.g_2.G(flags | 1), composer);
        return G3.s_2.a;
    }
}
