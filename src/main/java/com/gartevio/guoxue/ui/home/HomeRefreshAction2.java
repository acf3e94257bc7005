/*
 * Replays one of two screen functions with the stored arguments when d is called with a composer
 * as its first argument. Kind 0 calls PriceLabel and kind 1 calls showExitedCountLink.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

// kind 0 holds a course item, kind 1 a callback.
public final class HomeRefreshAction2 implements T3.p_2 {
    public final Object callback;
    public final int flags;
    public final int position;
    public final int kind;

    /**
     * Kind 1 constructor: the first parameter is stored as position and the second as flags.
     */
    public HomeRefreshAction2(int position, int flags, T3.a_2 callback) {
        this.kind = 1;
        this.position = position;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The second parameter is stored as position and the third as flags, so callers must pass them
     * in that order despite the parameter names.
     */
    public HomeRefreshAction2(CourseListItem callback, int flags, int position) {
        this.kind = 0;
        this.callback = callback;
        this.position = flags;
        this.flags = position;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        switch (this.kind) {
            case 0: {
                // Only flags is altered, with bit 0 set; position goes through unchanged.
                int changed = A3.g_2.G(this.flags | 1);
                HomeScreenKt2.PriceLabel((CourseListItem) this.callback, this.position, composer, changed);
                return G3.s_2.a;
            }
            default: {
                int changed = A3.g_2.G(this.flags | 1);
                StudyScreenKt.showExitedCountLink(this.position, (T3.a_2) this.callback, composer, changed);
                return G3.s_2.a;
            }
        }
    }
}
