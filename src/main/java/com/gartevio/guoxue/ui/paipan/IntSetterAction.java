/*
 * Writes each integer it receives into intState.
 */
package com.gartevio.guoxue.ui.paipan;

public final class IntSetterAction implements T3.l_2 {
    public final O.l0_2 intState;
    public final int kind;

    public IntSetterAction(int kind, O.l0_2 intState) {
        this.kind = kind;
        this.intState = intState;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument fails on unboxing here, and a non-Integer argument fails on the cast.
        int i = (Integer) o;
        this.intState.k(i);
        return G3.s_2.a;
    }

}
