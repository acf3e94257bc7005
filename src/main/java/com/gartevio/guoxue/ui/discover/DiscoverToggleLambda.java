/*
 * Wraps a one-argument callback and a kind. Calling a invokes the callback with a fixed int picked
 * by kind.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverToggleLambda implements T3.a_2 {
    public final int kind;
    public final T3.l_2 callback;

    public DiscoverToggleLambda(int kind, T3.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        // Kinds 0 and 1 both pass 0, and any other kind, for example 2, passes 1.
        switch (kind) {
            case 0:
            this.callback.invoke(0);
            return G3.s_2.a;
        case 1:
            this.callback.invoke(0);
            return G3.s_2.a;
        default:
            this.callback.invoke(1);
            return G3.s_2.a;
        }
    }
}
