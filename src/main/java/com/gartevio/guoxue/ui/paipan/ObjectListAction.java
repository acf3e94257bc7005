/*
 * Wraps a call to BaziChartPanel.FortuneSection, keeping its text, list, two callbacks and two
 * flags and replaying them with the composer passed to d.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ObjectListAction implements T3.p_2 {
    public final String $text;
    /**
     * Declared as Object but set only from the List parameter, so the cast back to List in d
     * matches what was stored.
     */
    public final Object $record;
    public final T3.l_2 $onDismiss;
    public final boolean $focused;
    public final boolean $enabled;
    public final T3.l_2 $onSave;
    public final int $$dirty;
    public final int $$dirty1;

    public ObjectListAction(String text, List record, T3.l_2 onDismiss, boolean focused, boolean enabled, T3.l_2 onSave, int dirty, int dirty1) {
        this.$text = text;
        this.$record = record;
        this.$onDismiss = onDismiss;
        this.$focused = focused;
        this.$enabled = enabled;
        this.$onSave = onSave;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // $$dirty gets bit 0 set before A3.g_2.G, while $$dirty1 is passed through as the final
        // argument.
        int flags = A3.g_2.G(this.$$dirty | 1);
        BaziChartPanel.FortuneSection(this.$text, (List) this.$record, this.$onDismiss, this.$focused, this.$enabled, this.$onSave, composer, flags, this.$$dirty1);
        return G3.s_2.a;
    }
}
