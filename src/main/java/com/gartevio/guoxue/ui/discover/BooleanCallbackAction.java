/*
 * Calls one stored callback with a fixed value chosen by kind: the integer 1 for kinds 0 and 1,
 * Boolean.TRUE for kind 2, Boolean.FALSE for kind 3, and the integer 0 for any other kind.
 */
package com.gartevio.guoxue.ui.discover;

public final class BooleanCallbackAction implements T3.a_2 {
    public final int $kind;
    public final T3.l_2 $onValue;

    public BooleanCallbackAction(int i, T3.l_2 onValue) {
        this.$kind = i;
        this.$onValue = onValue;
    }

    @Override
    public final Object a() {
        // The kind is fixed at construction, so each instance always delivers the same value.
        switch (this.$kind) {
            case 0:
                this.$onValue.invoke(1);
                return G3.s_2.a;
            case 1:
                this.$onValue.invoke(1);
                return G3.s_2.a;
            case 2:
                this.$onValue.invoke(Boolean.TRUE);
                return G3.s_2.a;
            case 3:
                this.$onValue.invoke(Boolean.FALSE);
                return G3.s_2.a;
            default:
                this.$onValue.invoke(0);
                return G3.s_2.a;
        }
    }
}
