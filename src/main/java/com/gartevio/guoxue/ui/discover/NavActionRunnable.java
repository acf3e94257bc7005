/*
 * Turns one stored case number into a single navigation request on the stored NavActions when a()
 * runs. Each case uses one of three callbacks: getPush() with a destination, getReplaceTop() with
 * a destination, or getPop() with nothing. Several numbers lead to identical requests, so changing
 * one case only affects callers that built the object with that number.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavActionRunnable implements T3.a_2 {
    /**
     * The case selector read by a(); values 0 to 21 have their own branches, and any other value,
     * negative included, falls to the default.
     */
    public final int _flags;
    public final NavActions navActions$delegate;

    public NavActionRunnable(NavActions navActions, int i) {
        this._flags = i;
        this.navActions$delegate = navActions;
    }

    @Override
    public final Object a() {
        switch (this._flags) {
            case 0:
                // Search, like most destinations here, is a shared INSTANCE, while CourseList in
                // cases 6, 7 and 15 is built fresh on each call.
                this.navActions$delegate.getPush().invoke(NavDestination.Search.INSTANCE);
                return G3.s_2.a;
            case 1:
                // Cases 1 to 5, 8, 11, 14 and 21 all make this same pop call.
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 2:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 3:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 4:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 5:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 6:
                // A new CourseList made with no arguments; cases 7 and 15 send the same request.
                this.navActions$delegate.getPush().invoke(new NavDestination.CourseList());
                return G3.s_2.a;
            case 7:
                this.navActions$delegate.getPush().invoke(new NavDestination.CourseList());
                return G3.s_2.a;
            case 8:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 9:
                this.navActions$delegate.getPush().invoke(NavDestination.BaziSettings.INSTANCE);
                return G3.s_2.a;
            case 10:
                this.navActions$delegate.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return G3.s_2.a;
            case 11:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 12:
                this.navActions$delegate.getPush().invoke(NavDestination.Free.INSTANCE);
                return G3.s_2.a;
            case 13:
                // Cases 13 and 20 are the only two that use getReplaceTop() instead of getPush().
                this.navActions$delegate.getReplaceTop().invoke(NavDestination.SettingsHelp.INSTANCE);
                return G3.s_2.a;
            case 14:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            case 15:
                this.navActions$delegate.getPush().invoke(new NavDestination.CourseList());
                return G3.s_2.a;
            case 16:
                this.navActions$delegate.getPush().invoke(NavDestination.Coupon.INSTANCE);
                return G3.s_2.a;
            case 17:
                this.navActions$delegate.getPush().invoke(NavDestination.ProfileEdit.INSTANCE);
                return G3.s_2.a;
            case 18:
                this.navActions$delegate.getPush().invoke(NavDestination.BookList.INSTANCE);
                return G3.s_2.a;
            case 19:
                this.navActions$delegate.getPush().invoke(NavDestination.Certificate.INSTANCE);
                return G3.s_2.a;
            case 20:
                this.navActions$delegate.getReplaceTop().invoke(NavDestination.Account.INSTANCE);
                return G3.s_2.a;
            case 21:
                this.navActions$delegate.getPop().a();
                return G3.s_2.a;
            default:
                // Reached by 22 and by any number not listed above, such as -1 or 100, so an
                // out-of-range selector still navigates to About rather than failing.
                this.navActions$delegate.getPush().invoke(NavDestination.About.INSTANCE);
                return G3.s_2.a;
        }
    }
}
