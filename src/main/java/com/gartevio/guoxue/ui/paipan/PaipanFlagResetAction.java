/*
 * Acts on two shared state holders when run, with mode choosing what it does.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanFlagResetAction implements T3.a_2 {
    public final int mode;
    public final O.o0_2 first;
    public final O.o0_2 second;

    public PaipanFlagResetAction(O.o0_2 first, O.o0_2 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object a() {
        switch (this.mode) {
            case 0:
                // Mode 0 resets the first holder to 0 and sets the second to TRUE, so the first
                // must hold an Integer and the second a Boolean.
                Integer num = 0;
                first.setValue(num);
                Boolean bool = Boolean.TRUE;
                second.setValue(bool);
                return G3.s_2.a;
            default:
                // Other modes flip the second holder only when the first is true, and both holders
                // must hold Booleans or the casts throw.
                if (((Boolean) first.getValue()).booleanValue()) {
                    second.setValue(!((Boolean) second.getValue()).booleanValue());
                }
                return G3.s_2.a;
        }
    }
}
