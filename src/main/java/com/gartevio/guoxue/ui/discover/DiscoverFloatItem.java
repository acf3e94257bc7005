/*
 * Replays a MingshiTeacher and a float size into TeacherAvatar on each call to d, using index ORed
 * with 1 as the flag word.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiTeacher;

public final class DiscoverFloatItem implements T3.p_2 {

    public final MingshiTeacher item;
    /**
     * Takes the constructor's size argument and goes unchanged as the float argument of
     * TeacherAvatar.
     */
    public final float ratio;
    public final int index;

    public DiscoverFloatItem(MingshiTeacher teacher, float size, int index) {
        this.item = teacher;
        this.ratio = size;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlags = A3.g_2.G(this.index | 1);
        MingshiTabScreenKt.TeacherAvatar(this.item, this.ratio, composer, updatedFlags);
        return G3.s_2.a;
    }
}
