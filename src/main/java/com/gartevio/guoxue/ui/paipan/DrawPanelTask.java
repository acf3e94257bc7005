/*
 * Stores a BaziContent and a changed value, so that d can later call
 * BaziHepanScreenKt.LuckCycleList with them and the composer it receives.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class DrawPanelTask implements T3.p_2 {
    public final int kind;
    public final BaziContent content;
    public final int changed;

    public DrawPanelTask(BaziContent content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        int kind = this.kind;
        int changed;
        // Kind 0 and every other kind reach the same LuckCycleList call, and in each case the
        // changed value's lowest bit is set first.
        switch (kind) {
            case 0:
                changed = A3.g_2.G(this.changed | 1);
                BaziHepanScreenKt.LuckCycleList(this.content, (O.k_2) composer, changed);
                return G3.s_2.a;
            default:
                changed = A3.g_2.G(this.changed | 1);
                BaziHepanScreenKt.LuckCycleList(this.content, (O.k_2) composer, changed);
                return G3.s_2.a;
        }
    }
}
