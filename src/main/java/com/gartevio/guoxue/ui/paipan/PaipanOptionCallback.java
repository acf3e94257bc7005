/*
 * Replays LiuyaoClassicScreensKt.YaoLine with a stored s3.m_2 state, a0.h_2 target and two flags
 * each time d gets a composer. changedBits has bit 0 set, so 2 becomes 3, before passing through
 * A3.g_2.G.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanOptionCallback implements T3.p_2 {
    public final boolean flag;
    public final boolean flag2;
    public final s3.m_2 state;
    public final a0.h_2 target;
    public final int changedBits;

    public PaipanOptionCallback(s3.m_2 state, a0.h_2 target, boolean flag, boolean flag2, int changedBits) {
        this.state = state;
        this.target = target;
        this.flag = flag;
        this.flag2 = flag2;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        LiuyaoClassicScreensKt.YaoLine(this.state, this.target, this.flag, this.flag2, composer, A3.g_2.G(this.changedBits | 1));
        return G3.s_2.a;
    }
}
