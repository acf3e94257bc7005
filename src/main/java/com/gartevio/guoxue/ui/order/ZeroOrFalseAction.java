/*
 * Wraps a one-argument l_2 callback as a no-argument a_2 action; each a() call invokes the
 * callback once with a fixed argument chosen by switching_field, ignores the callback's return
 * value and returns s_2.a.
 */
package com.gartevio.guoxue.ui.order;

import G3.s_2;
import T3.a_2;
import T3.l_2;

public final class ZeroOrFalseAction implements a_2 {
    public final l_2 $callback;
    /** 0 passes the number 0 to the callback, any other value passes false. */
    public final int switching_field;

    /**
     * Nothing ties the variant to the callback's parameter type, so which argument type the
     * callback receives rests on the caller's choice of variant alone.
     */
    public ZeroOrFalseAction(int variant, l_2 callback) {
        this.switching_field = variant;
        this.$callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.switching_field) {
            case 0:
                Integer zero = 0;
                this.$callback.invoke(zero);
                return s_2.a;
            default:
                Boolean falseValue = Boolean.FALSE;
                this.$callback.invoke(falseValue);
                return s_2.a;
        }
    }
}
