/*
 * Runs a captured no-argument callback and returns Unit. The stored mode picks among ten switch
 * branches, but every one of them, including default, makes the same single call. Two instances
 * with different modes therefore behave identically.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;

public final class ShopRetryAction implements T3.Function0 {
    public final int mode;
    public final T3.Function0 action;

    /**
     * The callback comes first and the mode second, and the mode may be any int.
     */
    public ShopRetryAction(T3.Function0 function0, int i) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Nothing is caught here, so an exception from the callback propagates to the
                // caller of invoke().
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
