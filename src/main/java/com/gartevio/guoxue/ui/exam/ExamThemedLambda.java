/*
 * Defers RedoScreenKt.showRedoSummary, passing the theme, three int values stored as titleRes,
 * subtitleRes and iconRes, and a click callback, in that order.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ExamThemedLambda implements T3.p_2 {

    public final DensityScale theme;
    public final int titleRes;
    public final int subtitleRes;
    public final int iconRes;
    public final T3.a_2 onClick;
    public final int flags;

    public ExamThemedLambda(DensityScale theme, int titleRes, int subtitleRes, int iconRes, T3.a_2 onClick, int flags) {
        this.theme = theme;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // d reads only its first argument, as O.k_2, and passes A3.g_2.G of flags with bit 0 set
        // as the final argument.
        int i = A3.g_2.G(flags | 1);
        RedoScreenKt.showRedoSummary(theme, titleRes, subtitleRes, iconRes, onClick, thisStr, i);
        return G3.s_2.a;
    }
}
