/*
 * Wraps a no-argument Kotlin callback so it can be kept alongside an integer kind and run later
 * through Function0; the wrapper itself adds only a Unit return.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker implements Function0 {
  public final int kind;
  public final Function0 delegate;

  public DelegatingInvoker(Function0 delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object invoke() {
    // Each branch, default included, invokes delegate exactly once, drops whatever it returns and
    // returns Unit.INSTANCE, so the outcome is the same for any kind, whether 3, 10 or -1.
    switch (kind) {
      case 0:
        delegate.invoke();
        return Unit.INSTANCE;
      case 1:
        delegate.invoke();
        return Unit.INSTANCE;
      case 2:
        delegate.invoke();
        return Unit.INSTANCE;
      case 3:
        delegate.invoke();
        return Unit.INSTANCE;
      case 4:
        delegate.invoke();
        return Unit.INSTANCE;
      case 5:
        delegate.invoke();
        return Unit.INSTANCE;
      case 6:
        delegate.invoke();
        return Unit.INSTANCE;
      case 7:
        delegate.invoke();
        return Unit.INSTANCE;
      case 8:
        delegate.invoke();
        return Unit.INSTANCE;
      case 9:
        delegate.invoke();
        return Unit.INSTANCE;
      case 10:
        delegate.invoke();
        return Unit.INSTANCE;
      default:
        delegate.invoke();
        return Unit.INSTANCE;
    }
  }
}
