/*
 * Remembers one index and redraws HexagramPanel.drawLineSymbol for it whenever d runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ResetViewLambda implements T3.p_2 {
    public final int index;
    public final int changed;

    public ResetViewLambda(int index, int changed) {
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // Only the lowest bit of changed is forced on.
        int flags = A3.g_2.G(changed | 1);
        HexagramPanel.drawLineSymbol(index, composer, flags);
        return G3.s_2.a;
    }
}
