/*
 * Lets one class stand in for several screen-level composables that each take only a NavActions
 * host. invoke receives a Composer and an Integer, picks a screen by kind and calls it with the
 * stored host and flags. The Integer is only unboxed, so a null throws NullPointerException, and
 * its value is otherwise ignored. The flags that are passed on come from the stored changed value.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.book.BookScreensKt;
import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanChartKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.paipan.RuleSettingsScreenKt;
import com.gartevio.guoxue.ui.paipan.XuankongClassicScreensKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 按 kind 分派到对应的页面可组合函数，并以 changed | 1 重新组合。 */
public final class NavComposeDispatch implements Function2 {
  /**
   * Chooses the screen in invoke. Values 0 to 8 have their own case, and every other value, such
   * as 9 or 42, renders ProfileEditScreen.
   */
  public final int kind;
  public final NavActions nav;
  /**
   * Flag bits captured at construction. invoke sets bit 0 on them and passes the result through
   * updateChangedFlags, so a stored 4 becomes 5 before the call.
   */
  public final int changed;

  public NavComposeDispatch(NavActions navHost, int changed, int kind) {
    this.kind = kind;
    this.nav = navHost;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object left, Object right) {
    int kind = this.kind;
    // The casts assume the caller passes a Composer first and an Integer second. Any other types
    // fail with ClassCastException before a screen is chosen.
    Composer composer = (Composer) left;
    Integer flags = (Integer) right;
    switch (kind) {
      case 0:
        flags.intValue();
        AddressScreensKt.AddressListScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 1:
        flags.intValue();
        OrderListScreenKt.OrderListScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 2:
        flags.intValue();
        BookScreensKt.BookListScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 3:
        flags.intValue();
        MingshiTabScreenKt.MingshiTabScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 4:
        flags.intValue();
        HomeScreenKt2.CategoryTabs(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 5:
        flags.intValue();
        RuleSettingsScreenKt.RuleSettingsScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 6:
        flags.intValue();
        PaipanScreenKt.renderPaipanScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 7:
        flags.intValue();
        XuankongClassicScreensKt.xuankongClassicForm(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 8:
        flags.intValue();
        PaipanChartKt.ZiweiClassicScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      default:
        flags.intValue();
        ProfileScreens2.ProfileEditScreen(nav, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }
}
