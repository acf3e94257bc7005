/*
 * Holds eleven arguments for PaipanComposables.LabelValueRow and replays that call in d with the
 * given composer. changedBits gets its lowest bit set and passes through A3.g_2.G, while index is
 * passed as the last argument unchanged. The string fields, two h0.y_2 pickers and N0.D_2 config
 * are passed by reference exactly as stored.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanDetailCallback implements T3.p_2 {
    public final String date;
    public final boolean flag;
    public final boolean flag2;
    public final String name;
    public final h0.y_2 pickerA;
    public final h0.y_2 pickerB;
    public final N0.D_2 config;
    public final String time;
    public final boolean flag3;
    public final int changedBits;
    public final int index;

    /**
     * The parameter order here follows the argument order of LabelValueRow, not the order of the
     * field declarations.
     */
    public PaipanDetailCallback(String name, String date, String time, boolean flag, h0.y_2 pickerA, N0.D_2 config, boolean flag2, h0.y_2 pickerB, boolean flag3, int changedBits, int index) {
        this.name = name;
        this.date = date;
        this.time = time;
        this.flag = flag;
        this.pickerA = pickerA;
        this.config = config;
        this.flag2 = flag2;
        this.pickerB = pickerB;
        this.flag3 = flag3;
        this.changedBits = changedBits;
        this.index = index;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        // obj2 is only cast to Number as a type check. Its value plays no part in the call.
        PaipanComposables.LabelValueRow(this.name, this.date, this.time, this.flag, this.pickerA, this.config, this.flag2, this.pickerB, this.flag3, composer, A3.g_2.G(this.changedBits | 1), this.index);
        return G3.s_2.a;
    }
}
