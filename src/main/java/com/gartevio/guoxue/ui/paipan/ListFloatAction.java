/*
 * Holds a list, two floats and a focus flag for PaipanComposablesKt.VerticalCharacters, and
 * repeats that call with the composer passed to d each time d runs.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ListFloatAction implements T3.p_2 {
    public final List $values;
    public final float $startValue;
    public final float $endValue;
    public final boolean $focused;
    public final int $$dirty;
    public final int $$dirty1;

    public ListFloatAction(List values, float startValue, float endValue, boolean focused, int dirty, int dirty1) {
        this.$values = values;
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$focused = focused;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from $$dirty with bit 0 set, so 2 becomes 3. $$dirty1 is forwarded as it
        // is.
        int flags = A3.g_2.G(this.$$dirty | 1);
        PaipanComposablesKt.VerticalCharacters(this.$values, this.$startValue, this.$endValue, this.$focused, composer, flags, this.$$dirty1);
        return G3.s_2.a;
    }
}
