/*
 * Forwards a two-argument d() call to TeacherAvatarColumn when classId is 0 and to
 * HomeScreenKt.NavBar otherwise, passing the stored object, the stored boolean, the first argument
 * as O.k_2 and the adjusted flags.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ListDispatchFunction implements T3.p_2 {
    public final int classId;
    public final boolean $wrapColumn;
    public final int _flags;
    /**
     * Holds a MingshiTeacher for classId 0 and a NavActions for any other classId; a mismatch
     * fails with ClassCastException in d().
     */
    public final Object numbers;

    public ListDispatchFunction(Object obj, boolean z, int i, int i2) {
        this.classId = i2;
        this.numbers = obj;
        this.$wrapColumn = z;
        this._flags = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // The low bit of _flags is forced on before A3.g_2.G: _flags 6 gives 6 | 1 = 7,
                // and 7 stays 7.
                int changed = A3.g_2.G(this._flags | 1);
                MingshiTeacherWallPadKt.TeacherAvatarColumn((MingshiTeacher) this.numbers, this.$wrapColumn, composer, changed);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = A3.g_2.G(this._flags | 1);
                HomeScreenKt.NavBar((NavActions) this.numbers, this.$wrapColumn, composer2, changed2);
                return G3.s_2.a;
        }
    }
}
