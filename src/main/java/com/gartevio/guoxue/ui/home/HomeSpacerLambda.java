/*
 * Replays one of two divider calls with the stored width and duration: kind 0 calls
 * HomeScreenKt2.ThickDivider, and any other kind calls HomeScreenKt2.ShortDivider. Both get the
 * same arguments, with flags formed by setting bit 0 of changedFlags and passing the result
 * through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.home;

public final class HomeSpacerLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int kind;
    public final float width;
    public final long duration;
    public final int changedFlags;

    /**
     * kind is the last parameter and comes after changedFlags.
     */
    public HomeSpacerLambda(float width, long duration, int changedFlags, int kind) {
        this.kind = kind;
        this.width = width;
        this.duration = duration;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // The second argument of d is unboxed once, before the switch, and its value is not used.
        switch (this.kind) {
            // Any kind except 0 reaches this branch, even though it is written first.
            default: {
                int i = A3.g_2.G(this.changedFlags | 1);
                HomeScreenKt2.ShortDivider(this.width, this.duration, $composer, i);
                return G3.s_2.a;
            }
            case 0: {
                int i = A3.g_2.G(this.changedFlags | 1);
                HomeScreenKt2.ThickDivider(this.width, this.duration, $composer, i);
                return G3.s_2.a;
            }
        }
    }
}
