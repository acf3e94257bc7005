/*
 * Wraps another no-argument callback, runs it when invoked and returns Unit. All eight branches of
 * the switch, including default, make the same single call. The stored mode therefore does not
 * affect the result, and any int, in or out of 0 to 6, behaves alike.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;

public final class ShopDelegatingAction implements T3.Function0 {
    public final int mode;
    public final T3.Function0 action;

    public ShopDelegatingAction(T3.Function0 function0, int i) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Nothing is caught, so an exception from the wrapped callback propagates out of
                // invoke().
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
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
