/*
 * Stores the arguments of AuthScreenKt.SubmitButton and makes that call again with the same values
 * each time d() runs.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthConfirmAction implements T3.p_2 {
    public final boolean enabled;
    public final T3.a_2 onSubmit;
    public final T3.l_2 onStateChange;
    public final a0.h_2 modifier;
    public final int changed;

    public AuthConfirmAction(boolean enabled, T3.a_2 onSubmit, T3.l_2 onStateChange, a0.h_2 modifier, int changed) {
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.onStateChange = onStateChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).getClass();
        // The lowest bit of changed is forced on before A3.g_2.G; for example, 4 becomes 5.
        int flags = A3.g_2.G(this.changed | 1);
        T3.l_2 stateChange = this.onStateChange;
        a0.h_2 buttonModifier = this.modifier;
        AuthScreenKt.SubmitButton(this.enabled, this.onSubmit, stateChange, buttonModifier, composer, flags);
        return G3.s_2.a;
    }
}
