/*
 * Keeps a navigator and a tab index, so that d can call BaziHepanScreenKt.BaziHepanScreen with
 * them, the composer it receives and a changed value.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ShowPanelTask implements T3.p_2 {
    public final NavActions navigator;
    public final int tabIndex;
    public final int changed;

    public ShowPanelTask(NavActions navigator, int tabIndex, int changed) {
        this.navigator = navigator;
        this.tabIndex = tabIndex;
        this.changed = changed;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // The stored changed value has its lowest bit set before A3.g_2.G, so 0 becomes 1.
        int changed = A3.g_2.G(this.changed | 1);
        NavActions navController = this.navigator;

        BaziHepanScreenKt.BaziHepanScreen(
                this.tabIndex, changed, (O.k_2) composer, navController
        );

        return G3.s_2.a;
    }
}
