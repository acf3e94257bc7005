/*
 * Wraps another T3.a_2 so that a() runs it and then returns G3.s_2.a in place of whatever the
 * wrapped call returned.
 */
package com.gartevio.guoxue.ui.live;

public final class ActionWrapper implements T3.a_2 {
    public final int kind;
    public final T3.a_2 val$action;

    public ActionWrapper(T3.a_2 function0, int kind) {
        this.kind = kind;
        this.val$action = function0;
    }

    @Override
    public final Object a() {
        this.val$action.a();
        return G3.s_2.a;
    }
}
