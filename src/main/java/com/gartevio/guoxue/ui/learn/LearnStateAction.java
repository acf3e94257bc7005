/*
 * Replays LearnScreenKt.LearnScreen with two ints and the navigator when d is called with a
 * composer. Both kind branches make the same call with bit 0 of flags set.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class LearnStateAction implements T3.p_2 {
    public final int x;
    public final int y;
    public final NavActions navigator;
    public final int flags;
    public final int kind;

    /**
     * kind is stored but both branches of d behave alike, so its value does not change the call.
     */
    public LearnStateAction(int x, int y, NavActions navigator, int flags, int kind) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        if (this.kind != 0) {
            // Example: flags 0 becomes 1 before A3.g_2.G converts it.
            int changed = A3.g_2.G(this.flags | 1);
            LearnScreenKt.LearnScreen(this.x, this.y, this.navigator, composer, changed);
        } else {
            int changed = A3.g_2.G(this.flags | 1);
            LearnScreenKt.LearnScreen(this.x, this.y, this.navigator, composer, changed);
        }
        return G3.s_2.a;
    }
}
