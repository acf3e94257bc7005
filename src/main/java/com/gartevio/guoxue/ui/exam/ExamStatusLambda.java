/*
 * Replays RedoScreenKt.showQuestion whenever d is called with an O.k_2 first argument, using the
 * stored theme, int level, ExamItem, value, visibility and click callback. The second argument is
 * not read.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ExamStatusLambda implements T3.p_2 {

    public final DensityScale theme;
    public final int level;
    public final ExamItem result;
    public final Object value;
    public final boolean visible;
    public final T3.l_2 onClick;
    public final int flags;
    public final int extraFlags;

    public ExamStatusLambda(DensityScale theme, int level, ExamItem result, Object value, boolean visible,
            T3.l_2 onClick, int flags, int extraFlags) {
        this.theme = theme;
        this.level = level;
        this.result = result;
        this.value = value;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // flags is sent through A3.g_2.G with its lowest bit set, for instance 6 becomes G(7),
        // while extraFlags is passed along unchanged.
        int i1 = A3.g_2.G(flags | 1);
        RedoScreenKt.showQuestion(theme, level, result, value, visible, onClick, thisStr, i1, extraFlags);
        return G3.s_2.a;
    }
}
