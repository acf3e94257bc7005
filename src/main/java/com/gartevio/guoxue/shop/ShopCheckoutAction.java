/*
 * Packs four captured values and a mode into a no-argument callback whose invoke() picks one of
 * four behaviours: selecting a category from a product card, pushing an exam destination, handing
 * a refresh effect to e4.e_2.b, or calling PaipanScreenKt.randomize. The general constructor takes
 * the mode explicitly. The two narrower constructors fix mode 3 and mode 1 and put their arguments
 * into the matching fields. The casts in invoke() must match what was stored for that mode, or a
 * ClassCastException is thrown.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.OrderScreen.RefreshEffect;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

public final class ShopCheckoutAction implements T3.Function0 {
    public final int mode;
    public final Object source;
    public final Object target;
    public final MutableState state;

    /**
     * Argument order is mode, state, source, target, and callers must pass the types that the
     * chosen mode later casts to.
     */
    public ShopCheckoutAction(int i, MutableState mutableState, Object obj, Object obj2) {
        this.mode = i;
        this.source = obj;
        this.target = obj2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int id = ((ShopProductCard) this.source).getId();
                NavActions navActions = (NavActions) this.target;
                ShopComponentsKt.selectCategory(id, this.state, navActions);
                return Unit.INSTANCE;
            }
            case 1: {
                T3.Function1<NavDestination, Unit> push = ((NavActions) this.target).getPush();
                // The exam id comes from d() on the state, so in this mode the state must be an
                // O.l0_2 and not just a MutableState.
                int intValue = ((O.l0_2) this.state).d();
                String type = ((TaskContent) this.source).getType();
                push.invoke(new NavDestination.Exam(intValue, type));
                return Unit.INSTANCE;
            }
            case 2: {
                MutableState mutableState = this.state;
                T3.Function1 onResult = (T3.Function1) this.target;
                RefreshEffect refreshEffect = new RefreshEffect(onResult, mutableState, null);
                e4.e_2.b((j4.c_2) this.source, null, null, refreshEffect, 3);
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState = this.state;
                // Unlike the other modes, this returns whatever randomize returns instead of Unit.
                return PaipanScreenKt.randomize((O.l0_2) this.source, mutableState, (MutableState) this.target);
            }
        }
    }

    public ShopCheckoutAction(O.l0_2 intState, MutableState mutableState, MutableState mutableState2) {
        this.mode = 3;
        this.state = mutableState;
        this.source = intState;
        this.target = mutableState2;
    }

    public ShopCheckoutAction(NavActions navActions, TaskContent taskContent, O.l0_2 intState) {
        this.mode = 1;
        this.target = navActions;
        this.source = taskContent;
        this.state = intState;
    }
}
