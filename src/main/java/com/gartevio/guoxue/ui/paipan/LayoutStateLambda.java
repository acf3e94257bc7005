/*
 * Defers one of two DaliurenResultScreenKt calls on the same content: mode 0 draws LessonCard and
 * any other mode draws drawEntryCards.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DaliurenData;

public final class LayoutStateLambda implements T3.p_2 {
    public final int mode;
    public final DaliurenData.DaliurenContent state;
    public final int flags;

    /**
     * mode is the last constructor parameter; flags keeps its value until d sets its lowest bit.
     */
    public LayoutStateLambda(DaliurenData.DaliurenContent state, int flags, int mode) {
        this.mode = mode;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object d(Object o, Object o1) {
        O.k_2 a = (O.k_2) o;
        switch (this.mode) {
            case 0:
                DaliurenResultScreenKt.LessonCard(this.state, a, A3.g_2.G(this.flags | 1));
                return G3.s_2.a;
            default:
                DaliurenResultScreenKt.drawEntryCards(this.state, a, A3.g_2.G(this.flags | 1));
                return G3.s_2.a;
        }
    }
}
