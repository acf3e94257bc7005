/*
 * Holds six values and, each time d is called, forwards them to
 * DiscoverComposablesKt.clickableCourseItem together with the first argument cast to O.k_2, then
 * returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;

public final class BannerLambda implements T3.p_2 {
    public final MingshiItem chapter;
    public final int index;
    public final float offsetX;
    public final float offsetY;
    public final T3.a_2 callback;
    public final int flags;

    public BannerLambda(MingshiItem chapter, int index, float offsetX, float offsetY, T3.a_2 callback, int flags) {
        this.chapter = chapter;
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // The low bit is forced on before the mask goes through A3.g_2.G, so flags 4 becomes 5 and
        // flags 5 stays 5.
        int changedBitsValue = A3.g_2.G(this.flags | 1);
        DiscoverComposablesKt.clickableCourseItem(this.chapter, this.index, this.offsetX, this.offsetY, this.callback, composer, changedBitsValue);
        return G3.s_2.a;
    }
}
