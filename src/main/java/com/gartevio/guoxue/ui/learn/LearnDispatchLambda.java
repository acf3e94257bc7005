/*
 * Replays one of two row calls with the same title, action and changed flags: kind 0 draws
 * LearnHeaderKt.HeaderRow and any other kind draws LpArchivePickerPageKt.NavigationRow.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.paipan.LpArchivePickerPageKt;

public final class LearnDispatchLambda implements T3.p_2 {
    public final int kind;
    public final String $title;
    public final T3.a_2 $onAction;
    public final int $$changed;

    public LearnDispatchLambda(int changed, int kind, T3.a_2 onAction, String title) {
        this.kind = kind;
        this.$title = title;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        switch (this.kind) {
            case 0:
                LearnHeaderKt.HeaderRow(this.$title, this.$onAction, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            // Every non-zero kind lands here, so a new row type needs its own case above this
            // default.
            default:
                LpArchivePickerPageKt.NavigationRow(this.$title, this.$onAction, p02, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
        }
    }
}
