/*
 * Maps a small integer chosen at construction to one navigation call on the captured NavActions.
 * That call is one of: a push of a fixed destination, a replaceTop, a pop, or the logout callback.
 * Several ids share a behaviour, and every id not listed, negative ones included, falls through to
 * pop. Only id 0 touches other state: it clears the search restore value in ShopSession before
 * opening the shop search.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

/* Runs one of the fixed navigation actions selected by actionId. */
public final class ShopNavAction implements T3.Function0 {
    public final int actionId;
    public final NavActions navigator;

    /**
     * The navigator comes first and the id second. For example, new ShopNavAction(nav, 8) pushes
     * NavDestination.BaziSettings.
     */
    public ShopNavAction(NavActions navActions, int i) {
        this.actionId = i;
        this.navigator = navActions;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // This runs before the push, so the restore value is already null when the search
                // destination is opened.
                ShopSession.setSearchRestore(null);
                this.navigator.getPush().invoke(NavDestination.ShopSearch.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 2:
                // Ids 2 and 4 both call the logout callback and do not push or pop themselves.
                this.navigator.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 3:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 4:
                this.navigator.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 5:
                this.navigator.getPush().invoke(NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 7:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 8:
                this.navigator.getPush().invoke(NavDestination.BaziSettings.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 10:
                // Ids 10 and 11 both push NavDestination.DaliurenRecords.
                this.navigator.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.navigator.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 13:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 14:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 15:
                this.navigator.getPush().invoke(NavDestination.Certificate.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.navigator.getPush().invoke(NavDestination.Notice.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.navigator.getPush().invoke(NavDestination.Fav.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 19:
                // This is the only id that calls getReplaceTop(), passing
                // NavDestination.SettingsHelp.
                this.navigator.getReplaceTop().invoke(NavDestination.SettingsHelp.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 21:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 22:
                this.navigator.getPush().invoke(NavDestination.Account.INSTANCE);
                return Unit.INSTANCE;
            // Pop is the fallback. Ids 1, 3, 6, 7, 9, 12, 13, 14, 18, 20 and 21, and anything
            // above 22 or below 0, all end up popping.
            default:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
        }
    }
}
