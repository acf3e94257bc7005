/*
 * Captures every argument of CartSummaryBar, four state values and three click callbacks, so the
 * bar can be composed again later from a Function2 that takes only a Composer and an Integer.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopKeyedComposable implements Function2 {
  public final boolean checked;
  public final long total;
  public final int count;
  public final boolean enabled;
  public final Function0 onToggle;
  public final Function0 onPrimary;
  public final Function0 onSecondary;
  public final int changed;

  public ShopKeyedComposable(
      boolean checked,
      long total,
      int count,
      boolean enabled,
      Function0 onToggle,
      Function0 onPrimary,
      Function0 onSecondary,
      int changed) {
    this.checked = checked;
    this.total = total;
    this.count = count;
    this.enabled = enabled;
    this.onToggle = onToggle;
    this.onPrimary = onPrimary;
    this.onSecondary = onSecondary;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object left, Object right) {
    Composer caller = (Composer) left;
    ((Integer) right).intValue();
    // The stored fields go in declaration order together with the caller's Composer. The Integer
    // argument is only unboxed, and the flags come from changed with bit 0 set, so a stored 0
    // becomes updateChangedFlags(1).
    CartScreenKt.CartSummaryBar(this.checked, this.total, this.count, this.enabled, this.onToggle, this.onPrimary, this.onSecondary, caller, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    return Unit.INSTANCE;
  }
}
