/*
 * Turns a NavActions holder and a fixed kind into a no-argument callback that performs one
 * navigation step. The step is either popping, pushing a destination such as search, course list,
 * Daliuren records, order list, app matrix, live schedule, reset password or change phone, or
 * dismissing a modal. Many kinds behave the same: 0, 4, 5, 6, 11, 12, 16 and the default all pop,
 * while 10 and 17 both push ResetPwd. Kinds above 18 or below 0 reach the default pop.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.cs.CsChatState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Several navigation callbacks merged into one class; kind selects which one runs.
public final class ShopNavAction2 implements Function0 {
    public final int kind;
    public final NavActions navActions;

    public ShopNavAction2(NavActions navActions, int kind) {
        this.kind = kind;
        this.navActions = navActions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavActions navActions = this.navActions;
        switch (this.kind) {
            case 0:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 1:
                // Sets the shared CsChatState singleton invisible before opening search. Kind 2
                // pushes search without touching it.
                CsChatState.INSTANCE.setVisible(false);
                navActions.getPush().invoke(NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                navActions.getPush().invoke(NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // A new CourseList instance is built on each call, while the other destinations
                // here are singletons.
                navActions.getPush().invoke(new NavDestination.CourseList());
                return Unit.INSTANCE;
            case 4:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 5:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 6:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 7:
                navActions.getPush().invoke(NavDestination.BaziBasicDisplay.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                navActions.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                // Goes through the dismissModal callback instead of pop. This is the only branch
                // in the class that does.
                navActions.getDismissModal().invoke();
                return Unit.INSTANCE;
            case 10:
                navActions.getPush().invoke(NavDestination.ResetPwd.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 12:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 13:
                navActions.getPush().invoke(NavDestination.OrderList.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                navActions.getPush().invoke(NavDestination.AppMatrix.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                navActions.getPush().invoke(NavDestination.LiveSchedule.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 17:
                navActions.getPush().invoke(NavDestination.ResetPwd.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                navActions.getPush().invoke(NavDestination.ChangePhone.INSTANCE);
                return Unit.INSTANCE;
            default:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
        }
    }
}
