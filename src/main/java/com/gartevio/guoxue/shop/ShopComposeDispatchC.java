/*
 * Serves two composables with different shapes through one Function2, with kind fixed by the
 * constructor used: 0 for the label constructor and 1 for the LiveShelf one. Both branches cast
 * the incoming Composer and unbox or null-check the Integer, then call their composable with the
 * stored values.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.LiveShelf;
import com.gartevio.guoxue.ui.live.LiveShelfSheets;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** 按 kind 分派到对应的可组合函数，并以 changed | 1 重新组合。 */
public final class ShopComposeDispatchC implements Function2 {
  public final int kind;
  public final Object subject;
  public final int changed;
  public final Object extra;
  public final Function0 action;
  public final int updateChangedFlags;

  /**
   * The second argument is stored in changed and the last in updateChangedFlags. In case 1,
   * changed is passed straight to showShelfDialog, and updateChangedFlags is the value that gets
   * bit 0 set.
   */
  public ShopComposeDispatchC(LiveShelf it, int updateChangedFlags, NavActions nav, Function0 closeMenu, int changed) {
    this.kind = 1;
    this.subject = it;
    this.changed = updateChangedFlags;
    this.extra = nav;
    this.action = closeMenu;
    this.updateChangedFlags = changed;
  }

  @Override
  public final Object invoke(Object left, Object right) {
    switch (this.kind) {
      case 0:
        {
          Composer composer = (Composer) left;
          ((Integer) right).getClass();
          // Here the roles are reversed: changed gets bit 0 set, and updateChangedFlags is passed
          // unchanged as the last argument.
          ShopProductScreenKt.NavIcon((String) this.subject, (Integer) this.extra, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.updateChangedFlags);
          return Unit.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) left;
          ((Integer) right).intValue();
          LiveShelfSheets.showShelfDialog((LiveShelf) this.subject, this.changed, (NavActions) extra, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(updateChangedFlags | 1));
          return Unit.INSTANCE;
        }
    }
  }

  public ShopComposeDispatchC(String label, Integer badge, Function0 onClick, int changed, int updateChangedFlags) {
    this.kind = 0;
    this.subject = label;
    this.extra = badge;
    this.action = onClick;
    this.changed = changed;
    this.updateChangedFlags = updateChangedFlags;
  }
}
