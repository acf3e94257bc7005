/*
 * Holds the arguments for BaziNotesSectionKt.NoteTextField and calls it on each d call, using the
 * first argument as the composer and ignoring the second.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ComposeFieldLambda implements T3.p_2 {
    public final String label;
    public final String value;
    public final float minWeight;
    public final float maxWeight;
    public final T3.l_2 onChange;
    public final int flags;

    public ComposeFieldLambda(String label, String value, float minWeight, float maxWeight, T3.l_2 onChange, int flags) {
        this.label = label;
        this.value = value;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public Object d(Object o, Object o1) {
        O.k_2 a = (O.k_2) o;
        // Only flags is altered, by setting its lowest bit; for example, 6 becomes 7.
        BaziNotesSectionKt.NoteTextField(this.label, this.value, this.minWeight, this.maxWeight, this.onChange, a, A3.g_2.G(this.flags | 1));
        return G3.s_2.a;
    }
}
