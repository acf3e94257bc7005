/*
 * Turns a one-argument callback into a no-argument one by binding a fixed value chosen by kind.
 * Kind 0 passes null, 1 passes the integer 0, 2 passes true, and any other kind passes
 * MistakeCategory.QUIZ; each call returns Unit.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.ucenter.MistakeCategory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShopCallbackInvoker implements Function0 {
  public final int kind;
  public final Function1 callback;

  public ShopCallbackInvoker(int kind, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        callback.invoke(null);
        return Unit.INSTANCE;
      case 1:
        callback.invoke(0);
        return Unit.INSTANCE;
      case 2:
        callback.invoke(true);
        return Unit.INSTANCE;
      default:
        callback.invoke(MistakeCategory.QUIZ);
        return Unit.INSTANCE;
    }
  }
}
