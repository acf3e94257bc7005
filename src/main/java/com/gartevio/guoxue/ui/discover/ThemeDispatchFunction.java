/*
 * Holds the arguments for DiscoverScreenKt.TabChip and passes them on each d() call, with the
 * first d() argument cast to O.k_2.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemeDispatchFunction implements T3.p_2 {
    public final DensityScale $load;
    public final String $label;
    public final boolean $wrapColumn;
    public final T3.a_2 $onClick;
    public final int _flags;

    /**
     * Parameter order differs from the call in d(): i is the flags, then come onClick, the
     * DensityScale, the label and the boolean.
     */
    public ThemeDispatchFunction(int i, T3.a_2 onClick, DensityScale densityScale, String str, boolean z) {
        this.$load = densityScale;
        this.$label = str;
        this.$wrapColumn = z;
        this.$onClick = onClick;
        this._flags = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // For example, _flags 2 reaches A3.g_2.G as 3.
        int changed = A3.g_2.G(this._flags | 1);
        DiscoverScreenKt.TabChip(changed, composer, this.$onClick, this.$load, this.$label, this.$wrapColumn);
        return G3.s_2.a;
    }
}
