/*
 * Holds a String and a T3.l_2 and hands the String to the callback's invoke only when a() runs.
 */
package com.gartevio.guoxue.ui.discover;

public final class StringCallbackAction implements T3.a_2 {
    public final int classId;
    public final T3.l_2 callback;
    public final String message;

    public StringCallbackAction(int i, String str, T3.l_2 function1) {
        this.classId = i;
        this.callback = function1;
        this.message = str;
    }

    @Override
    public final Object a() {
        // Either classId leads to the same call; the callback's result is dropped and G3.s_2.a is
        // returned.
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.message);
                return G3.s_2.a;
            default:
                this.callback.invoke(this.message);
                return G3.s_2.a;
        }
    }
}
