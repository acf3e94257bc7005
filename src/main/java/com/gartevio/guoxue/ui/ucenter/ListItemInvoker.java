/*
 * Binds a list position to a one-argument callback: invoke reads the element at index and passes
 * it to callback.
 */
package com.gartevio.guoxue.ui.ucenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemInvoker implements Function0 {
    public final Function1 callback;
    public final List items;
    public final int index;

    public ListItemInvoker(int index, Function1 callback, List items) {
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Reading at call time means later changes to the list are seen, and an index beyond the
        // list's size throws.
        Object item = this.items.get(this.index);
        this.callback.invoke(item);
        return Unit.INSTANCE;
    }
}
