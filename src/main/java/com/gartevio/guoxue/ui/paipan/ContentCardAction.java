/*
 * Captures every argument of BaziChartPanel.ContentCard at construction and re-issues that call
 * each time d runs with a composer. The fields are final and are passed in the order they were
 * received. The one value that changes is the flags, which come from $$dirty with its lowest bit
 * forced on.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class ContentCardAction implements T3.p_2 {
    public final BaziContent $content;
    public final boolean $checked;
    public final String $label;
    public final boolean $enabled;
    public final T3.a_2 $onClick;
    public final T3.a_2 $onDismiss;
    public final T3.l_2 $onChange;
    public final Integer $selectedIndex;
    public final int $$dirty;

    public ContentCardAction(BaziContent content, boolean checked, String label, boolean enabled, T3.a_2 onClick, T3.a_2 onDismiss, T3.l_2 onChange,
            Integer selectedIndex, int dirty) {
        this.$content = content;
        this.$checked = checked;
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$onChange = onChange;
        this.$selectedIndex = selectedIndex;
        this.$$dirty = dirty;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first argument of d is used, as the composer, and the second is cast to Integer
        // and then discarded. Example: a dirty of 0 becomes 1 before it reaches A3.g_2.G.
        int flags = A3.g_2.G(this.$$dirty | 1);
        BaziChartPanel.ContentCard(this.$content, this.$checked, this.$label, this.$enabled, this.$onClick, this.$onDismiss, this.$onChange, this.$selectedIndex, composer, flags);
        return G3.s_2.a;
    }
}
