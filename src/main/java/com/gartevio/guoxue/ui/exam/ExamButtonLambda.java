/*
 * Holds the arguments for RedoScreenKt.showOptionItem and replays them when d is called, casting
 * the first argument to O.k_2 and ignoring the second.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ExamButtonLambda implements T3.p_2 {

    public final DensityScale theme;
    public final String label;
    public final String hint;
    public final boolean enabled;
    public final boolean loading;
    public final T3.a_2 onClick;
    public final int flags;

    public ExamButtonLambda(DensityScale theme, String label, String hint, boolean enabled, boolean loading,
            T3.a_2 onClick, int flags) {
        this.theme = theme;
        this.label = label;
        this.hint = hint;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // The flag value passed on is A3.g_2.G of flags with bit 0 set, so a stored flags of 4 is
        // sent in as G(5).
        int i = A3.g_2.G(flags | 1);
        RedoScreenKt.showOptionItem(theme, label, hint, enabled, loading, onClick, thisStr, i);
        return G3.s_2.a;
    }
}
