/*
 * Turns a captured index into a navigation push; the constructor used decides the destination.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import G3.s_2;
import T3.a_2;

/* Navigates to the comments or teacher detail page for the captured index. */
public final class ShopNavEventAction implements a_2 {
    /**
     * Set to 0 when built with (int, NavActions) and to 1 when built with (NavActions, int), so
     * swapping the argument order changes where the click leads.
     */
    public final int caseIndex;
    public final int pageIndex;
    public final NavActions navState;

    public ShopNavEventAction(int pageIndex, NavActions navState) {
        this.caseIndex = 0;
        this.pageIndex = pageIndex;
        this.navState = navState;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
        case 0:
            ShopSession.INSTANCE.getClass();
            // The comments destination is a shared instance that carries no id, so the product id
            // is stored in ShopSession before the push.
            ShopSession.setProductId(this.pageIndex);
            this.navState.getPush().invoke(NavDestination.ShopGoodComments.INSTANCE);
            break;
        default:
            this.navState.getPush().invoke(new NavDestination.TeacherDetail(this.pageIndex));
            break;
        }

        return s_2.a;
    }

    public ShopNavEventAction(NavActions navState, int pageIndex) {
        this.caseIndex = 1;
        this.navState = navState;
        this.pageIndex = pageIndex;
    }
}
