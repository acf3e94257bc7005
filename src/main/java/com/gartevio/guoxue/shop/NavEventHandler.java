/*
 * Binds one NavActions and a variant number into a no-argument action whose a method performs one
 * navigation call chosen by variant and returns G3.s_2.a. Of its 27 branches, 17 call pop, and
 * variants 6 and 14 call dismissModal. Variant 20 calls replaceTop with the profile editor, and
 * the remaining seven push a destination. No state is kept between calls, so the same object can
 * fire any number of times.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavEventHandler implements T3.a_2 {
    public final int variant;
    public final NavActions navActions;

    public NavEventHandler(NavActions navActions, int variant) {
        this.variant = variant;
        this.navActions = navActions;
    }

    @Override
    public final Object a() {
        G3.s_2 unit = G3.s_2.a;
        NavActions navActions = this.navActions;
        // Explicit variants run from 0 to 25; any other value, such as 26 or -1, pushes the
        // support destination.
        switch (this.variant) {
            case 0:
                navActions.getPop().a();
                return unit;
            case 1:
                navActions.getPop().a();
                return unit;
            case 2:
                navActions.getPop().a();
                return unit;
            case 3:
                navActions.getPop().a();
                return unit;
            case 4:
                navActions.getPop().a();
                return unit;
            case 5:
                navActions.getPop().a();
                return unit;
            case 6:
                navActions.getDismissModal().a();
                return unit;
            case 7:
                navActions.getPop().a();
                return unit;
            case 8:
                navActions.getPop().a();
                return unit;
            case 9:
                navActions.getPop().a();
                return unit;
            case 10:
                navActions.getPop().a();
                return unit;
            case 11:
                navActions.getPop().a();
                return unit;
            case 12:
                navActions.getPop().a();
                return unit;
            case 13:
                navActions.getPop().a();
                return unit;
            case 14:
                navActions.getDismissModal().a();
                return unit;
            case 15:
                navActions.getPop().a();
                return unit;
            case 16:
                navActions.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return unit;
            case 17:
                navActions.getPush().invoke(NavDestination.MistakeBook.INSTANCE);
                return unit;
            case 18:
                navActions.getPush().invoke(NavDestination.Free.INSTANCE);
                return unit;
            case 19:
                // A new CourseList is built on each call, unlike the shared INSTANCE objects used
                // by the other pushes.
                navActions.getPush().invoke(new NavDestination.CourseList());
                return unit;
            case 20:
                // The only replaceTop call in this class; every other destination is pushed.
                navActions.getReplaceTop().invoke(NavDestination.ProfileEdit.INSTANCE);
                return unit;
            case 21:
                navActions.getPop().a();
                return unit;
            case 22:
                navActions.getPush().invoke(NavDestination.About.INSTANCE);
                return unit;
            case 23:
                navActions.getPush().invoke(NavDestination.SettingsHelp.INSTANCE);
                return unit;
            case 24:
                navActions.getPop().a();
                return unit;
            case 25:
                navActions.getPop().a();
                return unit;
            default:
                navActions.getPush().invoke(NavDestination.Support.INSTANCE);
                return unit;
        }
    }
}
