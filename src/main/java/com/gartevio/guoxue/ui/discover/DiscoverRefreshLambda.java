/*
 * Captures the arguments for SearchScreenPadKt.SearchCourseResults, including a list, a
 * CourseListItem, two callbacks and two booleans. When d is called it replays them, adding the
 * composer and a changed value.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;

import java.util.List;

public final class DiscoverRefreshLambda implements T3.p_2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int index;
    public final List items;
    public final CourseListItem config;

    public final T3.l_2 callback;

    public final boolean enabled;

    public final boolean visible;

    public final T3.a_2 onDone;

    public final int flags;

    public DiscoverRefreshLambda(com.gartevio.guoxue.ui.nav.NavActions navHost, int index, List items, CourseListItem config, T3.l_2 callback, boolean enabled, boolean visible, T3.a_2 onDone, int flags) {
        this.navHost = navHost; this.index = index; this.items = items; this.config = config; this.callback = callback; this.enabled = enabled; this.visible = visible; this.onDone = onDone; this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        // Only bit 0 is added, so flags 12 becomes 13 while 13 stays 13. The second argument of d
        // must still be a non-null Integer or intValue throws.
        int changed = A3.g_2.G(this.flags | 1);
        SearchScreenPadKt.SearchCourseResults(this.navHost, this.index, this.items, this.config, this.callback, this.enabled, this.visible, this.onDone, composer, changed);
        return G3.s_2.a;
    }
}
