/*
 * Repeats one call that needs only a modifier, chosen by variant. Variant 0 calls
 * AuthScreenKt.HeroPanel, 1 calls ForgotPasswordKt.HeroSection, and any other value calls
 * LiveChatScreens.LoginPrompt, each with the stored modifier.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.ui.learn.LiveChatScreens;

public final class AuthSectionAction implements T3.p_2 {
    public final int variant;
    public final a0.h_2 modifier;
    public final int changed;

    /**
     * The arguments come as changed, variant, modifier. The variant is not range-checked, so
     * unknown values fall to LoginPrompt.
     */
    public AuthSectionAction(int changed, int variant, a0.h_2 modifier) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int variant = this.variant;
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).getClass();
        int flags;
        switch (variant) {
            case 0:
                // Each branch computes the same flags from changed with its lowest bit set, and
                // only the callee differs.
                flags = A3.g_2.G(this.changed | 1);
                AuthScreenKt.HeroPanel(this.modifier, composer, flags);
                return G3.s_2.a;
            case 1:
                flags = A3.g_2.G(this.changed | 1);
                ForgotPasswordKt.HeroSection(this.modifier, composer, flags);
                return G3.s_2.a;
            default:
                flags = A3.g_2.G(this.changed | 1);
                LiveChatScreens.LoginPrompt(this.modifier, composer, flags);
                return G3.s_2.a;
        }
    }
}
