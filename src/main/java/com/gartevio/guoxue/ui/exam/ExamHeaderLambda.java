/*
 * Stores the eight inputs of RedoScreenKt.showErrorCard and calls it from d, taking the first
 * argument as O.k_2 and ignoring the second.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ExamHeaderLambda implements T3.p_2 {

    public final DensityScale theme;
    public final String title;
    public final String subtitle;
    public final T3.a_2 onBack;
    public final String hint;
    public final T3.a_2 onAction;
    public final int flags;
    public final int extra;

    public ExamHeaderLambda(DensityScale theme, String title, String subtitle, T3.a_2 onBack, String hint,
            T3.a_2 onAction, int flags, int extra) {
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.hint = hint;
        this.onAction = onAction;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // flags gets bit 0 set before A3.g_2.G, for example 2 becomes G(3). extra is forwarded as
        // the final argument without change.
        int i = A3.g_2.G(flags | 1);
        RedoScreenKt.showErrorCard(theme, title, subtitle, onBack, hint, onAction, thisStr, i, extra);
        return G3.s_2.a;
    }
}
