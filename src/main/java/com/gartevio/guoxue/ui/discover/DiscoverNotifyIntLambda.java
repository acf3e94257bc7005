/*
 * Wraps a one-argument callback and an int. Calling a boxes the int, invokes the callback with it
 * and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverNotifyIntLambda implements T3.a_2 {
    public final int kind;
    public final T3.l_2 callback;
    public final int value;

    public DiscoverNotifyIntLambda(T3.l_2 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object a() {
        // Every kind value reaches the same call, so value 3 invokes callback with Integer 3.
        switch (kind) {
            case 0:
            this.callback.invoke(Integer.valueOf(this.value));
            return G3.s_2.a;
        default:
            this.callback.invoke(Integer.valueOf(this.value));
            return G3.s_2.a;
        }
    }
}
