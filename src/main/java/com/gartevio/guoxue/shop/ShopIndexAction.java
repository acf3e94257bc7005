/*
 * Turns a captured index into one of three actions on a captured target. Mode 0 stores the index
 * through k() on an O.l0_2, mode 1 pushes a teacher-detail destination, and any other mode passes
 * a shifted value to a callback.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ShopIndexAction implements T3.Function0 {
    public final int mode;
    public final Object target;
    public final int index;

    /**
     * Arguments are index, then mode, then target.
     */
    public ShopIndexAction(int i, int i2, Object obj) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((O.l0_2) this.target).k(this.index);
                return Unit.INSTANCE;
            case 1:
                ((NavActions) this.target).getPush().invoke(new NavDestination.TeacherDetail(this.index));
                return Unit.INSTANCE;
            default:
                ((T3.Function1) this.target).invoke(Integer.valueOf(this.index - 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for mode 0 that always writes the index back through k().
     */
    public ShopIndexAction(int i, O.l0_2 intState) {
        this.mode = 0;
        this.index = i;
        this.target = intState;
    }
}
