/*
 * Serves two call sites through one class. The first constructor, with the DensityScale before the
 * String, sets kind 0, and d calls CsChatSheetKt.ConsultHeader. The second, with the String first,
 * sets kind 1, and d calls DaliurenAiScreenKt.TextRow.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.paipan.DaliurenAiScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class HeaderContent implements T3.p_2 {

    // Selects which of the two constructors built this lambda and which call it makes.
    public final int kind;
    public final int changed;
    public final String text;
    public final DensityScale theme;

    public HeaderContent(DensityScale densityScale, String str, int i) {
        this.kind = 0;
        this.theme = densityScale;
        this.text = str;
        this.changed = i;
    }

    public HeaderContent(String str, DensityScale densityScale, int i) {
        this.kind = 1;
        this.text = str;
        this.theme = densityScale;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Both targets take the processed flags and composer first and the theme and text
                // last, unlike the constructor order; changed 0 is sent as 1.
                CsChatSheetKt.ConsultHeader(A3.g_2.G(this.changed | 1), composer, this.theme, this.text);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                DaliurenAiScreenKt.TextRow(A3.g_2.G(this.changed | 1), composer2, this.theme, this.text);
                return G3.s_2.a;
        }
    }
}
