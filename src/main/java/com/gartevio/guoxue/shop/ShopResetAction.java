/*
 * Navigates for a menu or dialog whose visibility sits in a MutableState. Mode 0 hands both to
 * ShopMenuKt.closeAndNavigate with NavDestination.ResetTarget. Any other mode sets the state to
 * false itself and then pushes NavDestination.ResetFollowUp.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ShopResetAction implements T3.Function0 {
    public final int mode;
    public final NavActions navigator;
    public final MutableState state;

    public ShopResetAction(int i, MutableState mutableState, NavActions navActions) {
        this.mode = i;
        this.navigator = navActions;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                NavDestination.ResetTarget target = NavDestination.ResetTarget.INSTANCE;
                ShopMenuKt.closeAndNavigate(this.navigator, this.state, target);
                return Unit.INSTANCE;
            default:
                // The state is cleared before the push, in the same order the dismiss and learn
                // actions use.
                this.state.setValue(false);
                this.navigator.getPush().invoke(NavDestination.ResetFollowUp.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
