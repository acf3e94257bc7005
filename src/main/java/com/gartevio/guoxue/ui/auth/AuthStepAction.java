/*
 * Repeats a call that takes two T3.a_2 callbacks, chosen by variant. Variant 0 calls
 * AuthPanelsKt.LoginOptionsPlaceholder, 1 calls PrivacyDialogsKt.PrivacyDialog, and any other
 * value calls CaptureBlocker.CaptureWarning. Every branch passes primaryAction first and
 * secondaryAction second.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.ui.learn.CaptureBlocker;

public final class AuthStepAction implements T3.p_2 {
    public final int variant;
    public final T3.a_2 primaryAction;
    public final T3.a_2 secondaryAction;
    public final int changed;

    /**
     * Both callbacks share a type, so passing them in the wrong order compiles but swaps their
     * roles in the callee.
     */
    public AuthStepAction(int changed, int variant, T3.a_2 primaryAction, T3.a_2 secondaryAction) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int variant = this.variant;
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).intValue();
        int flags;
        switch (variant) {
            case 0:
                flags = A3.g_2.G(this.changed | 1);
                AuthPanelsKt.LoginOptionsPlaceholder(this.primaryAction, this.secondaryAction, composer, flags);
                return G3.s_2.a;
            case 1:
                flags = A3.g_2.G(this.changed | 1);
                com.gartevio.guoxue.ui.compliance.PrivacyDialogsKt.PrivacyDialog(this.primaryAction, this.secondaryAction, composer, flags);
                return G3.s_2.a;
            default:
                flags = A3.g_2.G(this.changed | 1);
                CaptureBlocker.CaptureWarning(this.primaryAction, this.secondaryAction, composer, flags);
                return G3.s_2.a;
        }
    }
}
