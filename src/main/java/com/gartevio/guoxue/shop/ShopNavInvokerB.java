/*
 * On each d call, passes a captured id and the navigation actions to either the product review
 * section or the course detail screen, then returns s_2.a.
 */
package com.gartevio.guoxue.shop;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.discover.CourseDetailScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

/* Restart lambda for composables taking an id and the navigation actions. */
public final class ShopNavInvokerB implements p_2 {
    public final int caseIndex;
    public final int firstId;
    public final NavActions navState;
    public final int flags;

    /**
     * caseIndex 0 picks ReviewSection; any other value, including negatives, picks
     * CourseDetailScreen.
     */
    public ShopNavInvokerB(int firstId, int flags, int caseIndex, NavActions navState) {
        this.caseIndex = caseIndex;
        this.firstId = firstId;
        this.navState = navState;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (this.caseIndex) {
        case 0:
            k_2 composer = (k_2) composerObj;
            int updatedFlags = g_2.G(this.flags | 1);
            // Both targets take the id, the adjusted flags and the composer before navState, an
            // order unlike the constructor's. For example, flags 2 goes in as 3.
            ShopProductScreenKt.ReviewSection(this.firstId, updatedFlags, composer, this.navState);
            return s_2.a;
        default:
            k_2 composer2 = (k_2) composerObj;
            int updatedFlags2 = g_2.G(this.flags | 1);
            CourseDetailScreenKt.CourseDetailScreen(this.firstId, updatedFlags2, composer2, this.navState);
            return s_2.a;
        }
    }
}
