/*
 * Keeps the inputs of ProductImage so that invoke can compose it again with the Composer it is
 * given. The Integer argument is only null-checked through getClass and is otherwise ignored.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopTextComposable implements Function2 {
  public final String title;
  public final Modifier modifier;
  public final int icon;
  public final String subtitle;
  public final int changed;
  public final int updateChangedFlags;

  public ShopTextComposable(String title, Modifier modifier, int icon, String subtitle, int changed, int updateChangedFlags) {
    this.title = title;
    this.modifier = modifier;
    this.icon = icon;
    this.subtitle = subtitle;
    this.changed = changed;
    this.updateChangedFlags = updateChangedFlags;
  }

  @Override
  public final Object invoke(Object left, Object right) {
    Composer caller = (Composer) left;
    ((Integer) right).getClass();
    // changed gets bit 0 set before going through updateChangedFlags, while the updateChangedFlags
    // field is passed untouched as the last argument.
    ShopComponentsKt2Kt.ProductImage(this.title, this.modifier, this.icon, this.subtitle, caller, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.updateChangedFlags);
    return Unit.INSTANCE;
  }
}
