/*
 * Captures every argument of a ClassroomPadKt.ClassroomPadList call except the composer, then
 * replays that call from d with the composer passed in. The second argument of d must be a
 * non-null Integer, though its value is discarded.
 */
package com.gartevio.guoxue.ui.classroom;

import java.util.List;

public final class ComposeCaller implements T3.p_2 {
    public final int changedBits;
    public final T3.p_2 content;
    public final int count;
    public final boolean enabled;
    public final int index;
    public final String label;
    public final List items;

    public ComposeCaller(List items, boolean enabled, int index, int count, String label, T3.p_2 content, int changedBits) {
        this.items = items;
        this.enabled = enabled;
        this.index = index;
        this.count = count;
        this.label = label;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        int bits = this.changedBits;
        // Only the stored mask reaches the callee, with its lowest bit set: 0 becomes 1, and 5
        // stays 5.
        ClassroomPadKt.ClassroomPadList(this.items, this.enabled, this.index, this.count, this.label, this.content, composer, A3.g_2.G(bits | 1));
        return G3.s_2.a;
    }
}
