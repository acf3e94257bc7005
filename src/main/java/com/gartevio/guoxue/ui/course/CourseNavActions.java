/*
 * Navigation callback whose selector, fixed at construction, picks one of twenty navigator calls.
 * Eight selectors (0, 2, 3, 6, 8, 9, 10 and 18) pop the stack. Selectors 11 and 17 replace the top
 * entry, and selector 5 invokes the logout callback. All the others push a destination, so the
 * call made depends only on the selector number.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class CourseNavActions implements T3.a_2 {
    public final int classId;
    public final NavActions navigator;

    public CourseNavActions(NavActions navActions, int i) {
        this.classId = i;
        this.navigator = navActions;
    }

    @Override // T3.a_2
    public final Object a() {
        // Selectors 19 and above, and any negative value, fall to the default and push MyQa, the
        // same as selector 16.
        switch (this.classId) {
            case 0:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 1:
                this.navigator.getPush().invoke(NavDestination.Search.INSTANCE);
                return G3.s_2.a;
            case 2:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 3:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 4:
                this.navigator.getPush().invoke(NavDestination.Notice.INSTANCE);
                return G3.s_2.a;
            case 5:
                this.navigator.getOnLogout().a();
                return G3.s_2.a;
            case 6:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 7:
                this.navigator.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                return G3.s_2.a;
            case 8:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 9:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 10:
                this.navigator.getPop().a();
                return G3.s_2.a;
            case 11:
                // Selectors 11 and 17 use getReplaceTop instead of getPush.
                this.navigator.getReplaceTop().invoke(NavDestination.Account.INSTANCE);
                return G3.s_2.a;
            case 12:
                // CourseList is built anew on each call, while the other destinations here are
                // shared INSTANCE objects.
                this.navigator.getPush().invoke(new NavDestination.CourseList());
                return G3.s_2.a;
            case 13:
                this.navigator.getPush().invoke(NavDestination.Notice.INSTANCE);
                return G3.s_2.a;
            case 14:
                this.navigator.getPush().invoke(NavDestination.SettingsHelp.INSTANCE);
                return G3.s_2.a;
            case 15:
                this.navigator.getPush().invoke(NavDestination.About.INSTANCE);
                return G3.s_2.a;
            case 16:
                this.navigator.getPush().invoke(NavDestination.MyQa.INSTANCE);
                return G3.s_2.a;
            case 17:
                this.navigator.getReplaceTop().invoke(NavDestination.About.INSTANCE);
                return G3.s_2.a;
            case 18:
                this.navigator.getPop().a();
                return G3.s_2.a;
            default:
                this.navigator.getPush().invoke(NavDestination.MyQa.INSTANCE);
                return G3.s_2.a;
        }
    }
}
