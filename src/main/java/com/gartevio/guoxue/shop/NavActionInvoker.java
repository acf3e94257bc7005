/*
 * Maps an integer kind to one fixed navigation step on a NavActions host and runs it later as a
 * no-argument Function0. Each call reads either the navigate or the back callback from the host at
 * call time, makes that single navigation call, and returns Unit.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigation callbacks: depending on kind, opens a destination or goes back.
 */
public final class NavActionInvoker implements Function0 {
  public final int kind;
  public final NavActions nav;

  public NavActionInvoker(NavActions navHost, int kind) {
    this.kind = kind;
    this.nav = navHost;
  }

  @Override
  public final Object invoke() {
    // Kinds 1, 2, 3, 6 and 9 through 13 go back, and the other listed kinds pick a destination.
    // Any kind not listed, such as 17 or -1, falls to the default and opens Support.
    switch (kind) {
      case 0:
        ShopSession.INSTANCE.getClass();
        // The shared edit address is set to null before navigate runs, so it is already cleared
        // when the address edit destination is requested.
        ShopSession.setEditAddress(null);
        nav.getNavigate().invoke(NavDestination.ShopAddressEdit.INSTANCE);
        return Unit.INSTANCE;
      case 1:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 2:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 3:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 4:
        nav.getNavigate().invoke(NavDestination.BaziSettings.INSTANCE);
        return Unit.INSTANCE;
      case 5:
        nav.getNavigate().invoke(NavDestination.DaliurenRecords.INSTANCE);
        return Unit.INSTANCE;
      case 6:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 7:
        nav.getNavigate().invoke(NavDestination.Free.INSTANCE);
        return Unit.INSTANCE;
      case 8:
        nav.getNavigate().invoke(NavDestination.LiveSchedule.INSTANCE);
        return Unit.INSTANCE;
      case 9:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 10:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 11:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 12:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 13:
        nav.getBack().invoke();
        return Unit.INSTANCE;
      case 14:
        nav.getNavigate().invoke(NavDestination.SettingsHelp.INSTANCE);
        return Unit.INSTANCE;
      case 15:
        nav.getNavigate().invoke(NavDestination.Coupon.INSTANCE);
        return Unit.INSTANCE;
      case 16:
        nav.getNavigate().invoke(NavDestination.ChangePhone.INSTANCE);
        return Unit.INSTANCE;
      default:
        nav.getNavigate().invoke(NavDestination.Support.INSTANCE);
        return Unit.INSTANCE;
    }
  }
}
