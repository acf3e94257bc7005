/*
 * One class backs two composables, and the constructor used fixes switching_field: the (boolean,
 * a_2, int) constructor sets 0 so d calls OrderListComponents.HighlightedBox with the flag and a
 * callback, and the (BaziContent, boolean, int) constructor sets 1 so d calls
 * PaipanScreenKt3.YuanjuSection with the content and the flag.
 */
package com.gartevio.guoxue.ui.order;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import W.a_2;
import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;

public final class HighlightOrYuanjuLambda implements p_2 {
    public final int $changed;
    public final boolean $enabled;
    /**
     * Declared as Object because it holds a W.a_2 callback in variant 0 and a BaziContent in
     * variant 1; the cast in d is correct only because each constructor pairs its own
     * switching_field with its own target type.
     */
    public final Object $target;
    /** Selects which of the two composables {@link #d} restarts. */
    public final int switching_field;

    public HighlightOrYuanjuLambda(boolean enabled, a_2 target, int changed) {
        this.switching_field = 0;
        this.$enabled = enabled;
        this.$target = target;
        this.$changed = changed;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int variant = this.switching_field;
        k_2 composer = (k_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        // Both branches set bit 0 of $changed before g_2.G; they differ only in the callee and in
        // which type $target is cast to.
        switch (variant) {
            case 0:
                changedValue.getClass();
                int updatedFlags = g_2.G(this.$changed | 1);
                boolean enabled = this.$enabled;
                a_2 callback = (a_2) this.$target;
                OrderListComponents.HighlightedBox(enabled, callback, composer, updatedFlags);
                return s_2.a;
            default:
                changedValue.intValue();
                int updatedFlags2 = g_2.G(this.$changed | 1);
                PaipanScreenKt3.YuanjuSection((BaziContent) this.$target, this.$enabled, composer, updatedFlags2);
                return s_2.a;
        }
    }

    public HighlightOrYuanjuLambda(BaziContent target, boolean enabled, int changed) {
        this.switching_field = 1;
        this.$target = target;
        this.$enabled = enabled;
        this.$changed = changed;
    }
}
