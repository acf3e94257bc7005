/*
 * Passes the stored string to the stored T3.l_2 through invoke whenever a runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class InvokeStringAction implements T3.a_2 {
    public final int kind;
    public final T3.l_2 callback;
    public final String value;

    public InvokeStringAction(int kind, String value, T3.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object a() {
        T3.l_2 callback;
        String value;
        // The three branches (kind 0, kind 1 and any other kind) all make the same invoke call
        // with value, so kind does not change what happens.
        switch (this.kind) {
            case 0:
                callback = this.callback;
                value = this.value;
                callback.invoke(value);
                return G3.s_2.a;
            case 1:
                callback = this.callback;
                value = this.value;
                callback.invoke(value);
                return G3.s_2.a;
            default:
                callback = this.callback;
                value = this.value;
                callback.invoke(value);
                return G3.s_2.a;
        }
    }
}
