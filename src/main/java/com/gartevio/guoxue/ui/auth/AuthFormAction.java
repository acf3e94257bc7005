/*
 * Captures every input of AuthScreenKt.LoginScreen (field text, mode and agreement flags,
 * countdown, error message, and the change and action callbacks). Each call of d() repeats that
 * call with the stored values. The first argument of d() is passed through as the composer, and
 * the second is only unboxed. Two packed integers are prepared separately before the call.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthFormAction implements T3.p_2 {
    public final com.gartevio.guoxue.ui.nav.LayoutMode layoutMode;
    public final boolean loading;
    public final String phone;
    public final String code;
    public final String password;
    public final boolean passwordMode;
    public final boolean agreed;
    /**
     * The countdown is forwarded as is, and no range is checked here.
     */
    public final int countdown;
    public final boolean codeSending;
    public final String errorMessage;
    public final T3.l_2 onPhoneChange;
    public final T3.l_2 onCodeChange;
    public final T3.l_2 onPasswordChange;
    public final T3.l_2 onAgreedChange;
    public final T3.a_2 onSendCode;
    public final T3.a_2 onLogin;
    public final T3.a_2 onSwitchMode;
    public final T3.a_2 onForgotPassword;
    public final T3.a_2 onClose;
    public final T3.a_2 onAgreementClick;
    /**
     * Only this mask gets its lowest bit forced on before A3.g_2.G, while changed1 goes through
     * A3.g_2.G unmodified.
     */
    public final int changed;
    public final int changed1;

    public AuthFormAction(com.gartevio.guoxue.ui.nav.LayoutMode layoutMode, boolean loading, String phone, String code, String password, boolean passwordMode, boolean agreed, int countdown, boolean codeSending, String errorMessage, T3.l_2 onPhoneChange, T3.l_2 onCodeChange, T3.l_2 onPasswordChange, T3.l_2 onAgreedChange, T3.a_2 onSendCode, T3.a_2 onLogin, T3.a_2 onSwitchMode, T3.a_2 onForgotPassword, T3.a_2 onClose, T3.a_2 onAgreementClick, int changed, int changed1) {
        this.layoutMode = layoutMode;
        this.loading = loading;
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.passwordMode = passwordMode;
        this.agreed = agreed;
        this.countdown = countdown;
        this.codeSending = codeSending;
        this.errorMessage = errorMessage;
        this.onPhoneChange = onPhoneChange;
        this.onCodeChange = onCodeChange;
        this.onPasswordChange = onPasswordChange;
        this.onAgreedChange = onAgreedChange;
        this.onSendCode = onSendCode;
        this.onLogin = onLogin;
        this.onSwitchMode = onSwitchMode;
        this.onForgotPassword = onForgotPassword;
        this.onClose = onClose;
        this.onAgreementClick = onAgreementClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).intValue();
        int flags = A3.g_2.G(this.changed | 1);
        int flags1 = A3.g_2.G(this.changed1);
        // The arguments must follow LoginScreen's parameter order exactly. Neighbours share types
        // (three Strings, four T3.l_2 and six T3.a_2 callbacks), so a swap would still compile but
        // would wire the wrong field or action.
        AuthScreenKt.LoginScreen(this.layoutMode, this.loading, this.phone, this.code, this.password, this.passwordMode, this.agreed, this.countdown, this.codeSending, this.errorMessage, this.onPhoneChange, this.onCodeChange, this.onPasswordChange, this.onAgreedChange, this.onSendCode, this.onLogin, this.onSwitchMode, this.onForgotPassword, this.onClose, this.onAgreementClick, composer, flags, flags1);
        return G3.s_2.a;
    }
}
