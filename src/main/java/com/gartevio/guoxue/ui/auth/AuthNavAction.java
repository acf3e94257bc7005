/*
 * Repeats AuthScreenKt.LoginForm with the stored form values, form actions, back callback and
 * modifier each time d() runs.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthNavAction implements T3.p_2 {
    public final AuthFormValues values;
    public final AuthFormActions actions;
    public final T3.a_2 onBack;
    public final a0.h_2 modifier;
    public final int changed;
    /**
     * This mask goes to LoginForm unchanged, unlike changed, which has its lowest bit set and
     * passes through A3.g_2.G first.
     */
    public final int defaults;

    public AuthNavAction(AuthFormValues values, AuthFormActions actions, T3.a_2 onBack, a0.h_2 modifier, int changed, int defaults) {
        this.values = values;
        this.actions = actions;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).getClass();
        int flags = A3.g_2.G(this.changed | 1);
        AuthFormValues formValues = this.values;
        AuthFormActions formActions = this.actions;
        a0.h_2 formModifier = this.modifier;
        int defaultFlags = this.defaults;
        AuthScreenKt.LoginForm(formValues, formActions, this.onBack, formModifier, composer, flags, defaultFlags);
        return G3.s_2.a;
    }
}
