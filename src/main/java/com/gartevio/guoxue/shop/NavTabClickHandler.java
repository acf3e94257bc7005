/*
 * Binds one NavActions and a variant number into a no-argument action whose a method runs one
 * navigation step chosen by variant and returns G3.s_2.a. Besides plain push, pop and dismissModal
 * branches, three variants change shared state first. Variant 0 resets the shop search restore
 * value, variant 4 hides the support chat before switching tabs, and variant 10 clears
 * SlotRegistry before pushing BaziHepan. Variant 3 opens the cart only for a logged-in user.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.SlotRegistry;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.cs.CsChatState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.nav.Tab;

public final class NavTabClickHandler implements T3.a_2 {
    public final int variant;
    public final NavActions navActions;

    public NavTabClickHandler(NavActions navActions, int variant) {
        this.variant = variant;
        this.navActions = navActions;
    }

    @Override
    public final Object a() {
        G3.s_2 unit = G3.s_2.a;
        NavActions navActions = this.navActions;
        // Variants 0 to 19 are explicit; all other values push the history destination.
        switch (this.variant) {
            case 0:
                // Resetting the value before the push means ShopSearch is reached with the
                // ShopSession restore value set to null.
                ShopSession.INSTANCE.getClass();
                ShopSession.setSearchRestore(null);
                navActions.getPush().invoke(NavDestination.ShopSearch.INSTANCE);
                return unit;
            case 1:
                navActions.getDismissModal().a();
                return unit;
            case 2:
                navActions.getPop().a();
                return unit;
            case 3:
                AuthStorage.INSTANCE.getClass();
                // When the user is not logged in, the modal is dismissed instead and the cart is
                // never pushed.
                if (AuthStorage.isLoggedIn()) {
                    navActions.getPush().invoke(NavDestination.ShopCart.INSTANCE);
                } else {
                    navActions.getDismissModal().a();
                }
                return unit;
            case 4:
                // Unlike variant 4 of NavClickHandler, no popToRoot follows the switch to
                // Tab.MINE.
                CsChatState.INSTANCE.getClass();
                CsChatState.setVisible(false);
                navActions.getGoTab().invoke(Tab.MINE);
                return unit;
            case 5:
                navActions.getPop().a();
                return unit;
            case 6:
                navActions.getPop().a();
                return unit;
            case 7:
                navActions.getDismissModal().a();
                return unit;
            case 8:
                navActions.getPush().invoke(new NavDestination.CourseList());
                return unit;
            case 9:
                navActions.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                return unit;
            case 10:
                // The registry is cleared before the push, so it is empty when BaziHepan built
                // with 0 is pushed.
                SlotRegistry.INSTANCE.getClass();
                SlotRegistry.clear();
                navActions.getPush().invoke(new NavDestination.BaziHepan(0));
                return unit;
            case 11:
                navActions.getPush().invoke(NavDestination.BaziProDisplay.INSTANCE);
                return unit;
            case 12:
                navActions.getPop().a();
                return unit;
            case 13:
                navActions.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return unit;
            case 14:
                navActions.getDismissModal().a();
                return unit;
            case 15:
                navActions.getPop().a();
                return unit;
            case 16:
                navActions.getPush().invoke(NavDestination.ChangePhone.INSTANCE);
                return unit;
            case 17:
                navActions.getPop().a();
                return unit;
            case 18:
                navActions.getDismissModal().a();
                return unit;
            case 19:
                navActions.getPush().invoke(NavDestination.Fav.INSTANCE);
                return unit;
            default:
                navActions.getPush().invoke(NavDestination.History.INSTANCE);
                return unit;
        }
    }
}
