/*
 * Holds a float weight, a long value and flags, and draws a thin divider from them when d is
 * called with a composer. Bit 0 of the flags is set before the call.
 */
package com.gartevio.guoxue.ui.home;

public final class HomeWeightedAction implements T3.p_2 {
    public final float weight;
    public final long timestamp;
    public final int flags;

    /**
     * The long comes last in the constructor but second in the ThinDivider call.
     */
    public HomeWeightedAction(float weight, int flags, long timestamp) {
        this.weight = weight;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int changed = A3.g_2.G(this.flags | 1);
        HomeScreenKt2.ThinDivider(this.weight, this.timestamp, composer, changed);
        return G3.s_2.a;
    }
}
