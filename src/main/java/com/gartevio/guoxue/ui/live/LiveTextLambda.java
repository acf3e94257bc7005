/*
 * Replays one of two text rows, chosen by the constructor used: kind 0 calls
 * LiveRoomContent2.LiveSectionHeader with a String, a flag and a T3.a_2, while kind 1 calls
 * PaipanComposablesKt.ArrowRowItem with two Strings and a flag. The shared $onAction field holds
 * the T3.a_2 in kind 0 and the second String in kind 1, and is cast to match in d(). In both kinds
 * $dirty is ORed with 1 and passed through A3.g_2.G, and $index goes through unchanged as the last
 * argument.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.ui.paipan.PaipanComposablesKt;

public final class LiveTextLambda implements T3.p_2 {
    public final String $dateText;
    public final boolean $enabled;
    public final Object $onAction;
    public final int $dirty;
    public final int $index;
    public final int kind;

    public LiveTextLambda(String dateText, boolean enabled, T3.a_2 onAction, int dirty, int index) {
        this.kind = 0;
        this.$dateText = dateText;
        this.$enabled = enabled;
        this.$onAction = onAction;
        this.$dirty = dirty;
        this.$index = index;
    }

    public LiveTextLambda(String text, String value, boolean enabled, int changedInput, int index) {
        this.kind = 1;
        this.$dateText = text;
        this.$onAction = value;
        this.$enabled = enabled;
        this.$dirty = changedInput;
        this.$index = index;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                O.k_2 p02 = (O.k_2) p0;
                LiveRoomContent2.LiveSectionHeader(this.$dateText, this.$enabled, (T3.a_2) this.$onAction, p02, A3.g_2.G(this.$dirty | 1), this.$index);
                return G3.s_2.a;
            default:
                O.k_2 p03 = (O.k_2) p0;
                PaipanComposablesKt.ArrowRowItem(this.$dateText, (String) this.$onAction, this.$enabled, p03, A3.g_2.G(this.$dirty | 1), this.$index);
                return G3.s_2.a;
        }
    }
}
