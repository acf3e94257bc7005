/*
 * Captures two ints and a bit mask so d can replay a ClassroomPadKt.ClassroomPadLayout call with
 * whatever composer it receives, then return G3.s_2.a.
 */
package com.gartevio.guoxue.ui.classroom;

public final class ComposeAdapter implements T3.p_2 {
    public final int changedBits;
    public final int first;
    public final int second;

    public ComposeAdapter(int first, int second, int changedBits) {
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        int bits = this.changedBits;
        // Bit 0 is forced on before A3.g_2.G, so a stored 6 becomes 7.
        ClassroomPadKt.ClassroomPadLayout(this.first, this.second, composer, A3.g_2.G(bits | 1));
        return G3.s_2.a;
    }
}
