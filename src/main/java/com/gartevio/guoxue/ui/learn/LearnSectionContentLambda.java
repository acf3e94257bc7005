/*
 * Stores the arguments of a LearnScreenKt.notesPanel call (two ints, an a0.h_2 and a
 * PlayerControls) and replays it on each d with the composer argument and a derived flag value.
 */
package com.gartevio.guoxue.ui.learn;

public final class LearnSectionContentLambda implements T3.p_2 {
    public final int index;
    public final int total;
    public final a0.h_2 state;
    public final PlayerControls callback;
    public final int changedFlags;

    public LearnSectionContentLambda(int index, int total, a0.h_2 state, PlayerControls callback, int changedFlags) {
        this.index = index;
        this.total = total;
        this.state = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before A3.g_2.G, so changedFlags 4 goes in as 5.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnScreenKt.notesPanel(index, total, state, callback, composer, changed);
        return G3.s_2.a;
    }
}
