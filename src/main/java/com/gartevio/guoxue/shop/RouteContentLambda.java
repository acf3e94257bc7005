/*
 * On d, forwards the captured action and the composer to one of three UI functions selected by
 * $r8$classId. Id 0 goes to ShopComponentsKt.SearchBar, 1 goes to
 * MingshiTabScreenKt.TeacherHeader, and any other value goes to
 * MingshiTeacherWallPadKt.TeacherWallHeader.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt;

public final class RouteContentLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final T3.a_2 f$0;
    public final int f$1;

    /**
     * The first int is stored as f$1 and the second is the branch id, so RouteContentLambda(4, 1,
     * action) renders TeacherHeader with the value 4.
     */
    public RouteContentLambda(int i, int i2, T3.a_2 function0) {
        this.$r8$classId = i2;
        this.f$0 = function0;
        this.f$1 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.$r8$classId;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Setting the lowest bit turns an even f$1 into the next odd number before
                // A3.g_2.G is called, for example 4 into 5.
                int updateChangedFlags = A3.g_2.G(this.f$1 | 1);
                ShopComponentsKt.SearchBar(this.f$0, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                int updateChangedFlags2 = A3.g_2.G(this.f$1 | 1);
                MingshiTabScreenKt.TeacherHeader(this.f$0, composer, updateChangedFlags2);
                return G3.s_2.a;
            default:
                int updateChangedFlags3 = A3.g_2.G(this.f$1 | 1);
                MingshiTeacherWallPadKt.TeacherWallHeader(this.f$0, composer, updateChangedFlags3);
                return G3.s_2.a;
        }
    }
}
