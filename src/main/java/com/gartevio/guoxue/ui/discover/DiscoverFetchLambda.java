/*
 * Captures the arguments for SearchScreenPadKt.SearchAllResults and replays them, in field order,
 * when d is called, then returns G3.s_2.a. The first argument of d is cast to O.k_2 and handed
 * over as the composer. The second must be a non-null Integer or the cast or intValue throws,
 * though its value is not used.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.SearchAllData;

import java.util.List;

public final class DiscoverFetchLambda implements T3.p_2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;

    public final int index;

    public final List items;

    public final SearchAllData source;

    public final boolean enabled;

    public final boolean visible;

    public final T3.a_2 callback;
    public final int flags;

    public DiscoverFetchLambda(com.gartevio.guoxue.ui.nav.NavActions navHost, int index, List items, SearchAllData source, boolean enabled, boolean visible, T3.a_2 callback, int flags) {
        this.navHost = navHost;
        this.index = index;
        this.items = items;
        this.source = source;
        this.enabled = enabled;
        this.visible = visible;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        // Only the captured flags feed the changed value, with bit 0 forced on: 8 becomes 9.
        int changed = A3.g_2.G(this.flags | 1);
        com.gartevio.guoxue.ui.nav.NavActions state = this.navHost;
        T3.a_2 cb = this.callback;
        List items = this.items;
        SearchAllData featured = this.source;
        boolean presets = this.enabled;
        int index = this.index;
        SearchScreenPadKt.SearchAllResults(state, index, items, featured, presets, this.visible, cb, composer, changed);
        return G3.s_2.a;
    }
}
