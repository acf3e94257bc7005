/*
 * Captures the text, size, color, style and offset for BaziHepanScreenKt.StyledText and draws it
 * whenever it is invoked with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawTextContent implements Function2 {

    public final String text;
    public final float fontSize;
    public final long color;
    public final long offset;
    public final N0.D_2 style;
    public final int changedBits;


    /**
     * The constructor takes style before offset, and StyledText receives color, style and offset
     * in that same order; keep both orders aligned when adding arguments.
     */
    public DrawTextContent(String text, float fontSize, long color, N0.D_2 style, long offset, int changedBits) {
        this.text = text;
        this.fontSize = fontSize;
        this.color = color;
        this.style = style;
        this.offset = offset;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        String textV = this.text;
        // Bit 0 is set on changedBits before A3.g_2.G, so 2 goes in as 3.
        int third = A3.g_2.G(this.changedBits | 1);
        BaziHepanScreenKt.StyledText(textV, fontSize, color, this.style, ((long)this.offset),composer, third);
        return Unit.INSTANCE;
    }
}
