/*
 * Holds everything discoverPage takes and forwards it, together with the composer, each time d is
 * called; the Integer second argument is only unboxed.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverPageSection implements T3.p_2 {

    public final NavActions navigator;
    public final List items;
    public final List extras;
    public final List tags;
    public final int count;
    public final T3.l_2 onClick;
    public final boolean enabled;
    public final T3.l_2 onLoad;
    public final int flags;

    /**
     * The parameter names differ from the fields they fill: videos goes to items, teachers to
     * extras, catagories to tags, selectedCategoryId to count, onCourseClick to onClick and
     * fromHome to enabled.
     */
    public DiscoverPageSection(NavActions navigator, List videos, List teachers, List catagories, int selectedCategoryId, T3.l_2 onCourseClick, boolean fromHome, T3.l_2 onLoad, int flags) {
        this.navigator = navigator;
        this.items = videos;
        this.extras = teachers;
        this.tags = catagories;
        this.count = selectedCategoryId;
        this.onClick = onCourseClick;
        this.enabled = fromHome;
        this.onLoad = onLoad;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlags = A3.g_2.G(this.flags | 1);
        DiscoverScreenKt2.discoverPage(this.navigator, this.items, this.extras, this.tags, this.count, this.onClick, this.enabled, this.onLoad, composer, updatedFlags);
        return G3.s_2.a;
    }
}
