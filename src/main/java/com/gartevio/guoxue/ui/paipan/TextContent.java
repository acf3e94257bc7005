package com.gartevio.guoxue.ui.paipan;

public final class TextContent implements T3.p_2 {

    public final String label;
    public final String value;
    public final float minHeight;
    public final T3.l_2 onValueChange;
    public final int changedBits;


    public TextContent(String label, String value, float minHeight, T3.l_2 onValueChange,
                       int changedBits) {
        this.label = label;
        this.value = value;
        this.minHeight = minHeight;
        this.onValueChange = onValueChange;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // changedBits with bit 0 forced on enters A3.g_2.G; 4 becomes 5.
        int changed = A3.g_2.G(changedBits | 1);
        BaziHepanScreenKt.HepanNoteField(label, value, minHeight, onValueChange, composer, changed);
        return G3.s_2.a;
    }
}
