/*
 * Holds a callback of the same T3.a_2 type, and each call to a() runs that callback once, discards
 * its result and returns G3.s_2.a, whatever the stored variant is.
 */
package com.gartevio.guoxue.shop;

// Forwards to the wrapped callback; every variant behaves the same.
public final class ShopDelegateTask implements T3.a_2 {
    /**
     * This value selects a branch of the switch in a(). Numbers outside 0 to 9, including negative
     * ones, fall to the default branch, which makes the same call.
     */
    public final int variant;
    /**
     * The return value of delegate.a() is ignored, so callers of this wrapper always get G3.s_2.a
     * back.
     */
    public final T3.a_2 delegate;

    public ShopDelegateTask(T3.a_2 delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final Object a() {
        T3.a_2 action = this.delegate;
        switch (this.variant) {
            case 0:
                action.a();
                return G3.s_2.a;
            case 1:
                action.a();
                return G3.s_2.a;
            case 2:
                action.a();
                return G3.s_2.a;
            case 3:
                action.a();
                return G3.s_2.a;
            case 4:
                action.a();
                return G3.s_2.a;
            case 5:
                action.a();
                return G3.s_2.a;
            case 6:
                action.a();
                return G3.s_2.a;
            case 7:
                action.a();
                return G3.s_2.a;
            case 8:
                action.a();
                return G3.s_2.a;
            case 9:
                action.a();
                return G3.s_2.a;
            default:
                action.a();
                return G3.s_2.a;
        }
    }
}
