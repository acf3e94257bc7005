/*
 * Wraps a one-argument callback and a string. Calling a invokes the callback with that string and
 * returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverNotifyStringLambda implements T3.a_2 {
    public final int kind;
    public final T3.l_2 callback;
    public final String text;

    public DiscoverNotifyStringLambda(int kind, String text, T3.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object a() {
        // Kind 0 and every other kind run the same call, so text is passed on as is, null
        // included.
        switch (kind) {
            case 0:
            this.callback.invoke(this.text);
            return G3.s_2.a;
        default:
            this.callback.invoke(this.text);
            return G3.s_2.a;
        }
    }
}
