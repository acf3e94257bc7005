/*
 * Runs one of three navigation or state steps when a is called, using a NavActions and one mutable
 * state. Id 0 checks login before storing CartAction.BUY. Id 1 opens a result screen from stored
 * BaziParams. Any other id either clears a true flag or pops the screen.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreensKt;
import com.gartevio.guoxue.ui.paipan.TabQueryHolder;

public final class PurchaseAction implements T3.a_2 {
    // Selects which action a performs.
    public final int $r8$classId;
    public final NavActions f$0;
    public final O.o0_2 f$1;

    /**
     * Here i is the branch id; the other constructor fixes it at 1.
     */
    public PurchaseAction(int i, O.o0_2 mutableState, NavActions navActions) {
        this.$r8$classId = i;
        this.f$0 = navActions;
        this.f$1 = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                CartAction action = CartAction.BUY;
                AuthStorage.INSTANCE.getClass();
                // When not logged in, the logout callback runs and the state is left unchanged.
                if (!AuthStorage.isLoggedIn()) {
                    this.f$0.getOnLogout().a();
                    break;
                } else {
                    this.f$1.setValue(action);
                    break;
                }
            case 1:
                // A null value means nothing is stored, and then the branch does nothing.
                BaziParams value = (BaziParams) this.f$1.getValue();
                if (value != null) {
                    TabQueryHolder.INSTANCE.getClass();
                    TabQueryHolder.reset();
                    // The BaziResult destination carries the parameters as the string from
                    // toQueryString, and it is pushed only after TabQueryHolder has been reset.
                    this.f$0.getPush().invoke(new NavDestination.BaziResult(value.toQueryString()));
                    break;
                }
                break;
            default:
                O.o0_2 mutableState = this.f$1;
                // When isStateTrue reports the state as true, a only sets it to false; the screen
                // is popped only on a call where the state is not true.
                if (LiuyaoClassicScreensKt.isStateTrue(mutableState)) {
                    mutableState.setValue(Boolean.FALSE);
                    break;
                } else {
                    this.f$0.getPop().a();
                    break;
                }
        }
        return G3.s_2.a;
    }

    public PurchaseAction(O.o0_2 mutableState, NavActions navActions) {
        this.$r8$classId = 1;
        this.f$1 = mutableState;
        this.f$0 = navActions;
    }
}
