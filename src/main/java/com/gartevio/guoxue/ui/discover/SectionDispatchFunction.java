/*
 * Routes d() by classId to CourseVideoScreen (0), HomeLayout (1), NotificationBell (2) or
 * QaDetailScreen (any other value). Every branch passes the stored int, the flags with the low bit
 * set after A3.g_2.G, the first d() argument as O.k_2 and the stored NavActions, in that order.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreens;

public final class SectionDispatchFunction implements T3.p_2 {
    public final int classId;
    public final int value;
    public final NavActions $rootController;
    public final int _flags;

    /**
     * Argument order differs from field order: i is value, i2 the flags and i3 the classId.
     */
    public SectionDispatchFunction(int i, int i2, int i3, NavActions navActions) {
        this.classId = i3;
        this.value = i;
        this.$rootController = navActions;
        this._flags = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj2).getClass();
                int changed = A3.g_2.G(this._flags | 1);
                CourseVideoScreens.CourseVideoScreen(this.value, changed, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
            case 1:
                ((Integer) obj2).getClass();
                int changed2 = A3.g_2.G(this._flags | 1);
                HomeScreenKt2.HomeLayout(this.value, changed2, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
            case 2:
                ((Integer) obj2).getClass();
                int changed3 = A3.g_2.G(this._flags | 1);
                HomeScreenKt.NotificationBell(this.value, changed3, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
            default:
                ((Integer) obj2).getClass();
                int changed4 = A3.g_2.G(this._flags | 1);
                UserCenterScreens.QaDetailScreen(this.value, changed4, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
        }
    }

    /**
     * Fixes classId at 2, so instances built here always reach NotificationBell.
     */
    public SectionDispatchFunction(NavActions navActions, int i, int i2) {
        this.classId = 2;
        this.$rootController = navActions;
        this.value = i;
        this._flags = i2;
    }
}
