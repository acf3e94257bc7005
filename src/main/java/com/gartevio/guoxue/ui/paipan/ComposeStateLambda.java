/*
 * Stores the arguments of PaipanScreen.InputField and replays them on each d call, with the first
 * argument as the composer. The parameters keep the constructor's order, except that the composer
 * is inserted third.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ComposeStateLambda implements T3.p_2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean enabled;
    public final T3.l_2 onClick;
    public final int changed;
    public final int flags;

    public ComposeStateLambda(int changed, int flags, T3.l_2 onClick, String title, String subtitle, String hint, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object d(Object o, Object o1) {
        O.k_2 a = (O.k_2) o;
        // Only changed gets its lowest bit set; flags is passed unchanged.
        PaipanScreen.InputField(A3.g_2.G(this.changed | 1), this.flags, a, this.onClick, this.title, this.subtitle, this.hint, this.enabled);
        return G3.s_2.a;
    }
}
