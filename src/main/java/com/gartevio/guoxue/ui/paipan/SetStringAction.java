/*
 * Stores a fixed string into a state each time it runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class SetStringAction implements T3.a_2 {
    public final String text;
    public final O.o0_2 state;
    public final int kind;

    public SetStringAction(String str, O.o0_2 mutableState, int i) {
        this.kind = i;
        this.text = str;
        this.state = mutableState;
    }

    @Override
    public Object a() {
        // The same text is written on every call, so repeated runs leave the state as it was after
        // the first.
        this.state.setValue(this.text);
        return G3.s_2.a;
    }
}
