/*
 * Calls k() with the captured index on the captured O.l0_2 when invoked. The mode only picks a
 * switch branch, and all three branches, including default, make the same call and return Unit.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;

public final class ShopIndexSelectAction implements T3.Function0 {
    public final int mode;
    public final int index;
    public final O.l0_2 state;

    /**
     * Arguments are index, then state, then mode.
     */
    public ShopIndexSelectAction(int i, O.l0_2 intState, int i2) {
        this.mode = i2;
        this.index = i;
        this.state = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.k(this.index);
                return Unit.INSTANCE;
            case 1:
                this.state.k(this.index);
                return Unit.INSTANCE;
            default:
                this.state.k(this.index);
                return Unit.INSTANCE;
        }
    }
}
