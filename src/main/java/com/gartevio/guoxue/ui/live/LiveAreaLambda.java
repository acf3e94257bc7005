/*
 * Stores the arguments of a LiveRoomScreenKt.BackButton call and repeats that call in d() with p0
 * cast to O.k_2. The changed flags are ORed with 1 and run through A3.g_2.G, while the dirty value
 * goes through as given.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class LiveAreaLambda implements T3.p_2 {
    public final int $$dirty;
    public final int $$changed;
    public final NavActions $navigator;
    public final T3.a_2 $onClick;

    public LiveAreaLambda(NavActions navigator, T3.a_2 onClick, int changed, int dirty) {
        this.$navigator = navigator;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        LiveRoomScreenKt.BackButton(this.$navigator, this.$onClick, p02, A3.g_2.G(this.$$changed | 1), this.$$dirty);
        return G3.s_2.a;
    }
}
