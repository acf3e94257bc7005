/*
 * Replays PaipanComposablesKt.ShadowedText with a saved string, two longs and a float, adding the
 * composer passed to d.
 */
package com.gartevio.guoxue.ui.paipan;

public final class FloatParamAction implements T3.p_2 {
    public final String $text;
    public final long $startMillis;
    public final long $endMillis;
    public final float $progress;
    public final int $value;

    public FloatParamAction(String text, long startMillis, long endMillis, float progress, int value) {
        this.$text = text;
        this.$startMillis = startMillis;
        this.$endMillis = endMillis;
        this.$progress = progress;
        this.$value = value;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // $value is the source of the flags. For example, 4 becomes 5 before A3.g_2.G, and the
        // result is the final argument.
        int flags = A3.g_2.G(this.$value | 1);
        PaipanComposablesKt.ShadowedText(this.$text, this.$startMillis, this.$endMillis, this.$progress, composer, flags);
        return G3.s_2.a;
    }
}
