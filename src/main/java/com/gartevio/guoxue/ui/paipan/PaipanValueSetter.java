/*
 * Writes into one shared state holder when run. Mode 0 stores value as an Integer, and any other
 * mode wraps it as a new BaziCell with false.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCell;

public final class PaipanValueSetter implements T3.a_2 {
    public final int mode;
    public final int value;
    public final O.o0_2 state;

    public PaipanValueSetter(int value, O.o0_2 state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public Object a() {
        switch (this.mode) {
            case 0:
                Integer num = value;
                state.setValue(num);
                return G3.s_2.a;
            default:
                // A fresh BaziCell is created on each call, so repeated runs write distinct
                // objects.
                BaziCell baziCell = new BaziCell(value, false);
                state.setValue(baziCell);
                return G3.s_2.a;
        }
    }
}
