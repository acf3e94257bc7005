/*
 * Binds one NavActions and a variant number into a no-argument action whose a method runs one
 * navigation step chosen by variant and returns G3.s_2.a. Most variants push a fixed destination
 * or pop the top entry. Variant 1 first checks the login state, and variant 4 also hides the
 * support chat and moves to the home tab. Variant 19 and the default call replaceTop instead of
 * push. Several variants share identical bodies, so distinct numbers can yield the same step.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.cs.CsChatState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.nav.Tab;

public final class NavClickHandler implements T3.a_2 {
    public final int variant;
    public final NavActions navActions;

    public NavClickHandler(NavActions navActions, int variant) {
        this.variant = variant;
        this.navActions = navActions;
    }

    @Override
    public final Object a() {
        G3.s_2 unit = G3.s_2.a;
        NavActions navActions = this.navActions;
        // Variants 0 to 19 are explicit; 20 and above, and negatives, reach the support
        // destination.
        switch (this.variant) {
            case 0:
                navActions.getPush().invoke(NavDestination.ShopAddressList.INSTANCE);
                return unit;
            case 1:
                // The result is discarded; the call only dereferences INSTANCE before the static
                // isLoggedIn check.
                AuthStorage.INSTANCE.getClass();
                // Only a logged-in user reaches the cart; otherwise the modal is dismissed and
                // nothing is pushed.
                if (AuthStorage.isLoggedIn()) {
                    navActions.getPush().invoke(NavDestination.ShopCart.INSTANCE);
                } else {
                    navActions.getDismissModal().a();
                }
                return unit;
            case 2:
                navActions.getPop().a();
                return unit;
            case 3:
                navActions.getPop().a();
                return unit;
            case 4:
                // Three steps run in this order: the chat is hidden, Tab.HOME is selected, then
                // popToRoot runs.
                CsChatState.INSTANCE.getClass();
                CsChatState.setVisible(false);
                navActions.getGoTab().invoke(Tab.HOME);
                navActions.getPopToRoot().a();
                return unit;
            case 5:
                navActions.getPop().a();
                return unit;
            case 6:
                navActions.getPop().a();
                return unit;
            case 7:
                navActions.getPop().a();
                return unit;
            case 8:
                navActions.getPop().a();
                return unit;
            case 9:
                navActions.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                return unit;
            case 10:
                navActions.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return unit;
            case 11:
                navActions.getPush().invoke(NavDestination.MistakeBook.INSTANCE);
                return unit;
            case 12:
                navActions.getPush().invoke(NavDestination.LiveSchedule.INSTANCE);
                return unit;
            case 13:
                navActions.getPush().invoke(NavDestination.Free.INSTANCE);
                return unit;
            case 14:
                navActions.getPop().a();
                return unit;
            case 15:
                navActions.getPush().invoke(NavDestination.Member.INSTANCE);
                return unit;
            case 16:
                navActions.getPush().invoke(NavDestination.Member.INSTANCE);
                return unit;
            case 17:
                navActions.getPush().invoke(NavDestination.MistakeBook.INSTANCE);
                return unit;
            case 18:
                navActions.getPush().invoke(NavDestination.ChangePhone.INSTANCE);
                return unit;
            case 19:
                // Uses replaceTop rather than push, as the default branch also does.
                navActions.getReplaceTop().invoke(NavDestination.About.INSTANCE);
                return unit;
            default:
                navActions.getReplaceTop().invoke(NavDestination.Support.INSTANCE);
                return unit;
        }
    }
}
