/*
 * Replays a call to PaipanSettingsKt.navigationRow with the stored title, text and action each
 * time d runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ComposeTextLambda implements T3.p_2 {
    public final String title;
    public final String text;
    public final T3.a_2 action;
    public final int flags;
    public final int mode;

    public ComposeTextLambda(String title, String text, T3.a_2 action, int flags, int mode) {
        this.title = title;
        this.text = text;
        this.action = action;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public Object d(Object o, Object o1) {
        O.k_2 a = (O.k_2) o;
        // flags has its lowest bit set before the call, while mode goes through untouched as the
        // last argument.
        PaipanSettingsKt.navigationRow(this.title, this.text, this.action, a, A3.g_2.G(this.flags | 1), this.mode);
        return G3.s_2.a;
    }
}
