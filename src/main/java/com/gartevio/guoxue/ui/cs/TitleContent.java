/*
 * Captures a theme, a string, a float and a flags word, and each call to d replays
 * CsChatSheetKt.ChatMessageText with them and the composer.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class TitleContent implements T3.p_2 {

    public final float size;
    public final int changed;
    public final DensityScale theme;
    public final String text;

    public TitleContent(DensityScale densityScale, String str, float f, int i) {
        this.theme = densityScale;
        this.text = str;
        this.size = f;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The flags gain their low bit before A3.g_2.G, so 0 becomes 1, and G3.s_2.a is returned.
        CsChatSheetKt.ChatMessageText(this.theme, this.text, this.size, composer, A3.g_2.G(this.changed | 1));
        return G3.s_2.a;
    }
}
