/*
 * Hides a menu whose visibility sits in a MutableState and then moves on. Mode 0 delegates both
 * steps to ShopMenuKt.closeAndNavigate with the learn target. Mode 1 and any other mode hide the
 * menu through the learn screen's or learn panel's own setMenuVisible helper, then push
 * NavDestination.MyQa.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;
import com.gartevio.guoxue.ui.learn.LearnPanelKt;
import com.gartevio.guoxue.ui.learn.LearnScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ShopLearnAction implements T3.Function0 {
    public final int mode;
    public final NavActions navigator;
    public final MutableState state;

    public ShopLearnAction(int i, MutableState mutableState, NavActions navActions) {
        this.mode = i;
        this.navigator = navActions;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                NavDestination.LearnTarget target = NavDestination.LearnTarget.INSTANCE;
                ShopMenuKt.closeAndNavigate(this.navigator, this.state, target);
                return Unit.INSTANCE;
            case 1:
                // The menu is hidden before the push, which is the same order the default branch
                // uses.
                LearnScreenKt.setMenuVisible(this.state, false);
                this.navigator.getPush().invoke(NavDestination.MyQa.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Differs from mode 1 only in which setMenuVisible helper is called.
                LearnPanelKt.setMenuVisible(this.state, false);
                this.navigator.getPush().invoke(NavDestination.MyQa.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
