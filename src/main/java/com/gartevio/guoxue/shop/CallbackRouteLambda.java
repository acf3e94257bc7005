/*
 * Holds one action and an int, and when d is called with a composer and an Integer it forwards
 * them to one of two UI functions chosen by $r8$classId: 0 goes to ShopComponentsKt.LoadError, and
 * any other value goes to LearnComposables.FontSizeLabel.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.learn.LearnComposables;

public final class CallbackRouteLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final T3.a_2 f$0;
    public final int f$1;

    /**
     * The first int becomes the stored value f$1 and the second int becomes the branch id, so
     * argument order differs from field order.
     */
    public CallbackRouteLambda(int i, int i2, T3.a_2 function0) {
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
                // The lowest bit of f$1 is set before A3.g_2.G is called; for example 6 becomes 7,
                // while 7 stays 7.
                int updateChangedFlags = A3.g_2.G(this.f$1 | 1);
                ShopComponentsKt.LoadError(this.f$0, composer, updateChangedFlags);
                return G3.s_2.a;
            default:
                int updateChangedFlags2 = A3.g_2.G(this.f$1 | 1);
                LearnComposables.FontSizeLabel(this.f$0, composer, updateChangedFlags2);
                return G3.s_2.a;
        }
    }
}
