/*
 * Composes one of eight screens through the two-argument d() method, chosen by switching_field.
 * Each screen receives only the stored NavActions, the O.k_2 cast of the first argument, and
 * $$dirty ORed with 1 through A3.g_2.G. The second argument is only cast-checked as an Integer.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.discover.FreeChannelScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.CouponScreenKt;
import com.gartevio.guoxue.ui.order.OrderListScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziSettingsScreenKt;

public final class ShopNavigationLambda implements T3.p_2 {
    /**
     * OR-ed with 1 before A3.g_2.G: a stored 0 becomes 1, and a stored 3 stays 3.
     */
    public final int $$dirty;
    public final NavActions navigator;
    // selects which screen d() composes
    public final int switching_field;

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                OrderDetailScreenKt.OrderDetailScreen(this.navigator, composer, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // The same OrderConfirmScreen call is reached through case 0 of ShopScreenLambda2.
                OrderConfirmScreenKt.OrderConfirmScreen(this.navigator, composer2, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                InvoiceScreenKt.showInvoiceScreen(this.navigator, composer3, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                ShopCategoryScreenKt.ShopCategoryScreen(this.navigator, composer4, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                FreeChannelScreenKt.FreeChannelScreen(this.navigator, composer5, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 5:
                O.k_2 composer6 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                CouponScreenKt.CouponScreen(this.navigator, composer6, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 6:
                O.k_2 composer7 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                OrderListScreenKt.OrderListScreen(this.navigator, composer7, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer8 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                BaziSettingsScreenKt.BaziSettingsScreen(this.navigator, composer8, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
        }
    }

    /**
     * The parameter order is the reverse of what it feeds: i becomes $$dirty, and i2 becomes the
     * screen selector.
     */
    public ShopNavigationLambda(NavActions navActions, int i, int i2) {
        this.switching_field = i2;
        this.navigator = navActions;
        this.$$dirty = i;
    }
}
