/*
 * Reads an index from a captured w.C_2 through j().j() and H3.t_2.q0, and returns it boxed as an
 * Integer.
 */
package com.gartevio.guoxue.shop;

/* Returns the index of the first visible item, or 0 when there is none. */
public final class ShopSelectedIndexAction implements T3.Function0 {
    public final int mode;
    public final w.C_2 orderState;

    public ShopSelectedIndexAction(w.C_2 state, int i) {
        this.mode = i;
        this.orderState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                w.j_2 item = H3.t_2.q0(this.orderState.j().j());
                // A null from q0 yields 0, so callers cannot tell that case apart from a real
                // index 0.
                return Integer.valueOf(item != null ? item.getIndex() : 0);
            }
            default: {
                // This is the same lookup as mode 0, so the mode does not change the result.
                w.j_2 item = H3.t_2.q0(this.orderState.j().j());
                return Integer.valueOf(item != null ? item.getIndex() : 0);
            }
        }
    }
}
