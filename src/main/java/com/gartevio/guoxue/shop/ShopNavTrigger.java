/*
 * Another kind-indexed navigation callback over a NavActions holder. Invoking it pops, pushes one
 * destination (search, notice, course list, support, free, profile edit, app matrix or note), or
 * replaces the top entry with the account screen. Pops are kinds 0, 1, 5 to 9, 13 and 18. Kinds 2
 * and 3 both push search, and 12 and 14 both push Free. Any unmatched kind, such as 19 or -1,
 * takes the default branch.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopNavTrigger implements Function0 {
    public final int kind;
    public final NavActions navActions;

    public ShopNavTrigger(NavActions navActions, int kind) {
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
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 2:
                navActions.getPush().invoke(NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                navActions.getPush().invoke(NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                navActions.getPush().invoke(NavDestination.Notice.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 6:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 7:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 8:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 9:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 10:
                // CourseList is constructed fresh on each invocation, so every push gets its own
                // destination object.
                navActions.getPush().invoke(new NavDestination.CourseList());
                return Unit.INSTANCE;
            case 11:
                navActions.getPush().invoke(NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                navActions.getPush().invoke(NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            case 14:
                navActions.getPush().invoke(NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                navActions.getPush().invoke(NavDestination.ProfileEdit.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                navActions.getPush().invoke(NavDestination.AppMatrix.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                navActions.getPush().invoke(NavDestination.Note.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            default:
                // Uses replaceTop instead of push for Account. This is the only branch in the
                // class that does, so unmatched kinds never pop.
                navActions.getReplaceTop().invoke(NavDestination.Account.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
