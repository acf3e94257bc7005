/*
 * Passes a label and a T3.l_2 callback to one of two composables: id 0 draws
 * CourseListScreenPadKt.RetryPanel and any other id draws DaliurenResultScreenKt.renderTabRow.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;

public final class DiscoverListRenderer implements T3.p_2 {
    public final int id;
    public final String label;
    public final T3.l_2 action;
    public final int flags;

    public DiscoverListRenderer(String label, T3.l_2 action, int flags, int id) {
        this.id = id;
        this.label = label;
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
                // Both branches set the low bit of flags before A3.g_2.G, so 8 becomes 9, and then
                // pass the composer ahead of the flags.
                int updatedFlags = A3.g_2.G(this.flags | 1);
                CourseListScreenPadKt.RetryPanel(this.label, this.action, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                DaliurenResultScreenKt.renderTabRow(label, action, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
