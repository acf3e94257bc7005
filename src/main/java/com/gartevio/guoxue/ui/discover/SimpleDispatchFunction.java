/*
 * Forwards d() to DiscoverScreenKt.CategoryChip when classId is 0 and to
 * MingshiTeacherWallPadKt.TeacherStatusText otherwise, casting its three stored objects to the
 * types each callee takes.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class SimpleDispatchFunction implements T3.p_2 {
    public final int classId;
    public final boolean $wrapColumn;
    public final int _flags;
    public final Object extra1;
    public final Object extra2;
    public final Object numbers;

    /**
     * Parameter order: i fills _flags, i2 classId, obj numbers, obj2 extra1, obj3 extra2 and z
     * $wrapColumn.
     */
    public SimpleDispatchFunction(int i, int i2, Object obj, Object obj2, Object obj3, boolean z) {
        this.classId = i2;
        this.numbers = obj;
        this.extra1 = obj2;
        this.$wrapColumn = z;
        this.extra2 = obj3;
        this._flags = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed = A3.g_2.G(this._flags | 1);
                // CategoryChip takes the flags and composer first and the boolean last; numbers
                // must be a DensityScale, extra1 a String and extra2 a T3.a_2.
                DiscoverScreenKt.CategoryChip(changed, composer, (T3.a_2) this.extra2, (DensityScale) this.numbers, (String) this.extra1, this.$wrapColumn);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = A3.g_2.G(this._flags | 1);
                // Here numbers must be a MingshiTeacher, extra1 a MingshiItem and extra2 an
                // a0.h_2, with composer and flags last.
                MingshiTeacherWallPadKt.TeacherStatusText((MingshiTeacher) this.numbers, (MingshiItem) this.extra1, this.$wrapColumn, (a0.h_2) this.extra2, composer2, changed2);
                return G3.s_2.a;
        }
    }
}
