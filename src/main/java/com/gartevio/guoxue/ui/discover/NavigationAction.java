/*
 * Maps a kind number to one fixed navigation step on the held NavActions. Kinds 0, 2, 4, 5, 8 and
 * 9 pop, and kinds 1 and 3 call logout. Kinds 6, 7 and 11 push a destination, as does any kind
 * outside 0 to 11. Kind 10 replaces the top entry with the help settings screen.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigationAction implements T3.a_2 {
    public final int $kind;
    public final NavActions $nav;

    public NavigationAction(NavActions navActions, int i) {
        this.$kind = i;
        this.$nav = navActions;
    }

    @Override
    public final Object a() {
        switch (this.$kind) {
            case 0:
                this.$nav.getPop().a();
                return G3.s_2.a;
            case 1:
                this.$nav.getOnLogout().a();
                return G3.s_2.a;
            case 2:
                this.$nav.getPop().a();
                return G3.s_2.a;
            case 3:
                this.$nav.getOnLogout().a();
                return G3.s_2.a;
            case 4:
                this.$nav.getPop().a();
                return G3.s_2.a;
            case 5:
                this.$nav.getPop().a();
                return G3.s_2.a;
            case 6:
                // Kinds 6 and 7 push the BaziQipan and BaziCases singletons, which take no route
                // arguments.
                this.$nav.getPush().invoke(NavDestination.BaziQipan.INSTANCE);
                return G3.s_2.a;
            case 7:
                this.$nav.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                return G3.s_2.a;
            case 8:
                this.$nav.getPop().a();
                return G3.s_2.a;
            case 9:
                this.$nav.getPop().a();
                return G3.s_2.a;
            case 10:
                // Kind 10 is the only kind that uses getReplaceTop rather than a push or a pop.
                this.$nav.getReplaceTop().invoke(NavDestination.SettingsHelp.INSTANCE);
                return G3.s_2.a;
            case 11:
                this.$nav.getPush().invoke(NavDestination.Support.INSTANCE);
                return G3.s_2.a;
            // Every kind not listed above opens OrderList, including negative values and values
            // above 11.
            default:
                this.$nav.getPush().invoke(NavDestination.OrderList.INSTANCE);
                return G3.s_2.a;
        }
    }
}
