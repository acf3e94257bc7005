/*
 * Renders one of two UI pieces when d is called, using two captured objects, two booleans and an
 * int. The constructor chosen fixes $r8$classId: the NavActions and Context overload sets 0 and
 * leads to ShopComponentsKt.TopBar, while the String overload sets 1 and leads to
 * BaziCaseFilterDrawerKt.FilterChip. Both branches set the lowest bit of f$4 before calling
 * A3.g_2.G.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziCaseFilterDrawerKt;

public final class NavFlagLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final int f$4;

    public NavFlagLambda(NavActions navActions, Context context, boolean z, boolean z2, int i) {
        this.$r8$classId = 0;
        this.f$0 = navActions;
        this.f$1 = context;
        this.f$2 = z;
        this.f$3 = z2;
        this.f$4 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = A3.g_2.G(this.f$4 | 1);
                boolean z = this.f$2;
                boolean z2 = this.f$3;
                ShopComponentsKt.TopBar((NavActions) this.f$0, (Context) this.f$1, z, z2, composer, updateChangedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = A3.g_2.G(this.f$4 | 1);
                String label = (String) this.f$0;
                boolean z3 = this.f$3;
                T3.a_2 callback = (T3.a_2) this.f$1;
                // FilterChip receives the label, then f$2 and f$3, then the action, so the
                // booleans keep the order the constructor received them in.
                BaziCaseFilterDrawerKt.FilterChip(label, this.f$2, z3, callback, composer2, updateChangedFlags2);
                return G3.s_2.a;
        }
    }

    /**
     * The action is stored in f$1, the slot that holds the Context in the other overload, which is
     * why the two branches cast f$1 differently.
     */
    public NavFlagLambda(String str, boolean z, boolean z2, T3.a_2 function0, int i) {
        this.$r8$classId = 1;
        this.f$0 = str;
        this.f$2 = z;
        this.f$3 = z2;
        this.f$1 = function0;
        this.f$4 = i;
    }
}
