/*
 * Picks one of three composable calls by the id given at construction; all three take the same
 * title, enabled flag, action and composer. id 0 draws DiscoverComposablesKt2.SelectableTab, id 1
 * draws BaziCasesScreenKt.paipanResultCard, and any other value falls to
 * MyQaScreenPadKt.navActionRow. Each branch sets the low bit of flags before A3.g_2.G.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;

public final class DiscoverDispatchRenderer implements T3.p_2 {
    public final int id;
    public final String title;
    public final boolean enabled;
    public final T3.a_2 action;
    public final int flags;

    /**
     * id is the last parameter, which differs from the field order, so swapping it with flags
     * silently picks a different layout.
     */
    public DiscoverDispatchRenderer(String title, boolean enabled, T3.a_2 action, int flags, int id) {
        this.id = id;
        this.title = title;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int id = this.id;
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).intValue();
        switch (id) {
            case 0: {
                int updatedFlags = A3.g_2.G(flags | 1);
                DiscoverComposablesKt2.SelectableTab(title, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                int updatedFlags = A3.g_2.G(flags | 1);
                BaziCasesScreenKt.paipanResultCard(title, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            // Negative ids and ids above 1 all land here.
            default: {
                int updatedFlags = A3.g_2.G(flags | 1);
                MyQaScreenPadKt.navActionRow(title, enabled, action, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
