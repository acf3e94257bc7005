/*
 * Dispatches on id to five composables that share the shape key, enabled, action, composer, flags.
 * Ids 0 to 3 cast key to String for the filter chip, category chip, primary action tile and
 * expandable text. Any other id casts key to MyCourseItem for StudyScreenKt2.PurchasedCourseCard.
 * Every branch forces the low bit of flags before A3.g_2.G.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;

public final class DiscoverKeyedRenderer implements T3.p_2 {
    public final int id;
    /**
     * Its runtime type must match the branch chosen by id: a MyCourseItem under ids 0 to 3, or a
     * String under any other id, fails the cast with ClassCastException.
     */
    public final Object key;
    public final boolean enabled;
    public final T3.a_2 action;
    public final int flags;

    public DiscoverKeyedRenderer(Object key, boolean enabled, T3.a_2 action, int flags, int id) {
        this.id = id;
        this.key = key;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int id = this.id;
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).intValue();
        switch (id) {
            case 0: {
                int updatedFlags = A3.g_2.G(flags | 1);
                CourseListScreenPadKt.filterChip((String)key, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                int updatedFlags = A3.g_2.G(flags | 1);
                CourseListScreenPadKt.categoryChip((String)key, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 2: {
                int updatedFlags = A3.g_2.G(flags | 1);
                ActionTileKt.primaryActionTile((String)key, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 3: {
                int updatedFlags = A3.g_2.G(flags | 1);
                ExpandableTextKt.expandableText((String)key, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            // Catches every id other than 0 to 3, negatives included.
            default: {
                int updatedFlags = A3.g_2.G(flags | 1);
                StudyScreenKt2.PurchasedCourseCard((MyCourseItem)key, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
