/*
 * Holds a label, an enabled flag and a click callback, and d draws them through
 * DaliurenRecordsScreenKt.ActionButton. onClick is only passed on, never invoked here.
 */
package com.gartevio.guoxue.ui.paipan;

public final class InputBindLambda implements T3.p_2 {
    public final String text;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final int changed;
    public final int defaults;

    public InputBindLambda(String text, boolean enabled, T3.a_2 onClick, int changed, int defaults) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // The lowest bit of changed is set, while defaults goes to ActionButton unchanged.
        int flags = A3.g_2.G(changed | 1);
        DaliurenRecordsScreenKt.ActionButton(text, enabled, onClick, composer, flags, defaults);
        return G3.s_2.a;
    }
}
