/*
 * Clears a boolean held in a MutableState and then navigates. Mode 0 pushes
 * NavDestination.DismissTarget, and any other mode pops.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ShopDismissAction implements T3.Function0 {
    public final int mode;
    public final NavActions navigator;
    public final MutableState state;

    public ShopDismissAction(int i, MutableState mutableState, NavActions navActions) {
        this.mode = i;
        this.navigator = navActions;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The flag is set to false before navigating, so it is already cleared when the
                // push runs.
                this.state.setValue(false);
                this.navigator.getPush().invoke(NavDestination.DismissTarget.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Same order as mode 0: the state is cleared first, and only then does the pop
                // run.
                this.state.setValue(false);
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
        }
    }
}
