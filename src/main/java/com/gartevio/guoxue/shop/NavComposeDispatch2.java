/*
 * Routes a stored kind to one of nine composables that each take only a NavActions host, a
 * Composer and changed flags. invoke is called with the Composer first and an Integer second. The
 * Integer is unboxed and dropped, and the flags passed on are the stored changed value with bit 0
 * set.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.OrderListScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreens;
import com.gartevio.guoxue.ui.paipan.RuleScreenHost;
import com.gartevio.guoxue.ui.ucenter.FavScreenKt;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;
import com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens2;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 按 kind 分派到对应的页面可组合函数，并以 changed | 1 重新组合。 */
public final class NavComposeDispatch2 implements Function2 {
  /**
   * Kinds 0 through 7 each select their own screen. Any other value, for example 8 or -3, reaches
   * the default branch and shows SupportScreen.
   */
  public final int kind;
  /**
   * The host is passed unchanged to whichever screen kind selects, and the same instance is reused
   * on every invoke.
   */
  public final NavActions nav;
  /**
   * The raw flags are stored once, and every call recomputes changed | 1 from them. Repeated
   * invocations therefore send identical flags; a stored 0, for example, is sent as 1 each time.
   */
  public final int changed;

  public NavComposeDispatch2(NavActions navHost, int changed, int kind) {
    this.kind = kind;
    this.nav = navHost;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object left, Object right) {
    int kind = this.kind;
    Composer composer = (Composer) left;
    Integer flags = (Integer) right;
    switch (kind) {
      case 0:
        // intValue here only unboxes the Integer, so a null second argument throws
        // NullPointerException before the screen is composed.
        flags.intValue();
        ShopProductScreenKt.ShopProductScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 1:
        flags.intValue();
        OrderListScreenKt.OrderListScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 2:
        flags.intValue();
        RuleScreenHost.ShowRuleScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 3:
        flags.intValue();
        PaipanScreens.JinkouClassicForm(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 4:
        flags.intValue();
        FavScreenKt.FavScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 5:
        flags.intValue();
        LiveScheduleScreenKt.LiveScheduleScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 6:
        flags.intValue();
        HistoryScreenKt.HistoryScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 7:
        flags.intValue();
        UserCenterScreen.AssetsSection(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      default:
        flags.intValue();
        ProfileScreens2.SupportScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }
}
