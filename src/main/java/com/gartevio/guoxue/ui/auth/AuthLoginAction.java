/*
 * Stores arguments shared by two calls and repeats one of them when d() runs. Variant 0 calls
 * AuthScreenKt.LoginOptions and any other variant calls ForgotPasswordKt.VerificationCodeField.
 * Both receive text, onTextChange, count, enabled and onClick in that order.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthLoginAction implements T3.p_2 {
    public final int variant;
    public final String text;
    public final T3.l_2 onTextChange;
    public final int count;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final int changed;

    /**
     * The parameters run text, onTextChange, count, enabled, onClick, changed and then variant. A
     * caller must place changed before variant, because both are ints and a swap would compile.
     */
    public AuthLoginAction(String text, T3.l_2 onTextChange, int count, boolean enabled, T3.a_2 onClick, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onTextChange = onTextChange;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                O.k_2 composer = (O.k_2) o;
                ((Integer) o1).intValue();
                int flags = A3.g_2.G(this.changed | 1);
                AuthScreenKt.LoginOptions(this.text, this.onTextChange, this.count, this.enabled, this.onClick, composer, flags);
                return G3.s_2.a;
            default:
                O.k_2 codeComposer = (O.k_2) o;
                ((Integer) o1).intValue();
                // This branch builds its flags exactly as the first does, forcing the lowest bit
                // of changed on before A3.g_2.G.
                int codeFlags = A3.g_2.G(this.changed | 1);
                ForgotPasswordKt.VerificationCodeField(this.text, this.onTextChange, this.count, this.enabled, this.onClick, codeComposer, codeFlags);
                return G3.s_2.a;
        }
    }
}
