/*
 * Routes d() to FreePlayScreen, HomeHeader or LiveRoomContent for classId 0, 1 or any other value.
 * Each call receives the stored int, the flags with the low bit set after A3.g_2.G, the first d()
 * argument cast to O.k_2, and the stored NavActions.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.live.LiveRoomScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LiveDispatchFunction implements T3.p_2 {
    public final int classId;
    public final int value;
    public final NavActions $rootController;
    public final int _flags;

    /**
     * Argument order differs from field order: i is value, i2 the flags and i3 the classId.
     */
    public LiveDispatchFunction(int i, int i2, int i3, NavActions navActions) {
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
                FreePlayScreenKt.FreePlayScreen(this.value, changed, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
            case 1:
                ((Integer) obj2).getClass();
                int changed2 = A3.g_2.G(this._flags | 1);
                HomeScreenKt2.HomeHeader(this.value, changed2, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
            default:
                ((Integer) obj2).getClass();
                int changed3 = A3.g_2.G(this._flags | 1);
                LiveRoomScreenKt.LiveRoomContent(this.value, changed3, (O.k_2) obj, this.$rootController);
                return G3.s_2.a;
        }
    }
}
