/*
 * Captures a titled option list, the selected set, a dismiss action, a size, a colour and two flag
 * words, and hands them to SelectableItemList each time d runs, returning G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;
import java.util.Set;

public final class PaipanChoiceListRenderer implements T3.p_2 {
    public final String title;
    public final T3.a_2 onDismiss;
    public final List options;
    public final Set selected;
    public final float width;
    public final float height;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public PaipanChoiceListRenderer(String title, T3.a_2 onDismiss, List options, Set selected, float width, float height, long color, int changedFlags, int defaultFlags) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.options = options;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        // Only changedFlags gets bit 0 set and goes through A3.g_2.G, while defaultFlags is passed
        // as stored, so the two ints must not be swapped at the constructor call.
        int updatedFlags = A3.g_2.G(changedFlags | 1);
        PaipanComposablesKt.SelectableItemList(title, onDismiss, options, selected, width, height, color, composer, updatedFlags, defaultFlags);
        return G3.s_2.a;
    }
}
