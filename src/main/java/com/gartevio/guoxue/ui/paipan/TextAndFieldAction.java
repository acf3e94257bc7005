/*
 * Stores two strings, an int, a T3.a_2 action and a W.a_2 trailing value for
 * PaipanComposablesKt.SectionHeader, and repeats that call with the composer passed to d.
 */
package com.gartevio.guoxue.ui.paipan;

public final class TextAndFieldAction implements T3.p_2 {
    public final String $word;
    public final String $word2;
    public final int $leading;
    public final T3.a_2 $action;
    public final W.a_2 $trailing;
    public final int $$dirty;
    public final int $$dirty1;

    public TextAndFieldAction(String word, String word2, int leading, T3.a_2 action, W.a_2 trailing, int dirty, int dirty1) {
        this.$word = word;
        this.$word2 = word2;
        this.$leading = leading;
        this.$action = action;
        this.$trailing = trailing;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of $$dirty is forced on before A3.g_2.G, so 0 becomes 1. $$dirty1 is forwarded
        // unchanged as the last argument.
        int flags = A3.g_2.G(this.$$dirty | 1);
        PaipanComposablesKt.SectionHeader(this.$word, this.$word2, this.$leading, this.$action, this.$trailing, composer, flags, this.$$dirty1);
        return G3.s_2.a;
    }
}
