/*
 * Holds an int and a T3.l_2 and hands the int to the callback's invoke only when a() runs.
 */
package com.gartevio.guoxue.ui.discover;

public final class IntegerCallbackAction implements T3.a_2 {
    public final int classId;
    public final T3.l_2 callback;
    public final int value;

    public IntegerCallbackAction(T3.l_2 function1, int i, int i2) {
        this.classId = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object a() {
        // Both branches make the same call, so classId does not change the result; the callback's
        // return value is dropped and G3.s_2.a is returned.
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.value);
                return G3.s_2.a;
            default:
                this.callback.invoke(this.value);
                return G3.s_2.a;
        }
    }
}
