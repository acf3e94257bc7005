/*
 * Draws one of three argument-less composables chosen by id. id 0 shows the CourseListScreenPadKt
 * loading indicator, id 1 the home brand header, and anything else the profile divider. Each call
 * gets the flags with the low bit set first, then the composer.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens;

public final class DiscoverIndexRenderer implements T3.p_2 {
    public final int id;
    public final int flags;

    /**
     * flags comes first and id second here, the reverse of the field order.
     */
    public DiscoverIndexRenderer(int flags, int id) {
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int id = this.id;
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).intValue();
        switch (id) {
            case 0: {
                CourseListScreenPadKt.LoadingIndicator(A3.g_2.G(this.flags | 1), composer);
                return G3.s_2.a;
            }
            case 1: {
                HomeScreenKt.BrandHeader(A3.g_2.G(this.flags | 1), composer);
                return G3.s_2.a;
            }
            default: {
                ProfileScreens.Divider(A3.g_2.G(this.flags | 1), composer);
                return G3.s_2.a;
            }
        }
    }
}
