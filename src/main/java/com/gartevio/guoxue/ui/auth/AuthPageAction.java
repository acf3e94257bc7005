/*
 * Repeats a call that needs only flags and the composer, chosen by variant. Variant 0 calls
 * AuthScreenKt.BrandLogo and any other value calls OrderListComponents.EmptyOrders.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthPageAction implements T3.p_2 {
    public final int variant;
    public final int changed;

    public AuthPageAction(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int variant = this.variant;
        O.k_2 composer = (O.k_2) o;
        Integer changedArg = (Integer) o1;
        switch (variant) {
            case 0:
                changedArg.intValue();
                // Both callees take the flags before the composer. The flags come from changed
                // with its lowest bit set, run through A3.g_2.G.
                AuthScreenKt.BrandLogo(A3.g_2.G(this.changed | 1), composer);
                return G3.s_2.a;
            default:
                changedArg.getClass();
                com.gartevio.guoxue.ui.order.OrderListComponents.EmptyOrders(A3.g_2.G(this.changed | 1), composer);
                return G3.s_2.a;
        }
    }
}
