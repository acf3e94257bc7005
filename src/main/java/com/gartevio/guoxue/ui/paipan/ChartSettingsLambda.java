/*
 * Holds all eleven inputs of BaziChartPanel.LabelledColumns plus three flag words, and d forwards
 * them in one call. The two click and value callbacks are passed through, never invoked here, so
 * their effect depends entirely on LabelledColumns.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ChartSettingsLambda implements T3.p_2 {
    public final String label;
    public final List activeIndices;
    public final int index;
    public final boolean enabled;
    public final float borderRadius;
    public final U0.e_2 outerDimension;
    public final U0.e_2 innerDimension;
    public final boolean secondaryEnabled;
    public final T3.l_2 onItemClick;
    public final T3.l_2 onValueChange;
    public final boolean compact;
    public final int changed;
    /**
     * A second flag word, needed because LabelledColumns takes two flag ints after the composer.
     */
    public final int changed1;
    public final int defaults;

    public ChartSettingsLambda(String label, List activeIndices, int index, boolean enabled, float borderRadius,
            U0.e_2 outerDimension, U0.e_2 innerDimension, boolean secondaryEnabled, T3.l_2 onItemClick,
            T3.l_2 onValueChange, boolean compact, int changed, int changed1, int defaults) {
        this.label = label;
        this.activeIndices = activeIndices;
        this.index = index;
        this.enabled = enabled;
        this.borderRadius = borderRadius;
        this.outerDimension = outerDimension;
        this.innerDimension = innerDimension;
        this.secondaryEnabled = secondaryEnabled;
        this.onItemClick = onItemClick;
        this.onValueChange = onValueChange;
        this.compact = compact;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // The two flag words are handled differently. changed gets its lowest bit set first, while
        // changed1 goes to A3.g_2.G as stored. With changed = 0 and changed1 = 0, the values
        // handed on are G(1) and G(0).
        int flags = A3.g_2.G(changed | 1);
        int flags1 = A3.g_2.G(changed1);
        // Arguments are positional. Swapping outerDimension and innerDimension, which share a
        // type, would still compile but would pass them to the wrong parameters.
        BaziChartPanel.LabelledColumns(label, activeIndices, index, enabled, borderRadius, outerDimension,
                innerDimension, secondaryEnabled, onItemClick, onValueChange, compact, composer, flags, flags1,
                defaults);
        return G3.s_2.a;
    }
}
