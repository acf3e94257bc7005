/*
 * Captures the reset-password form's three text values with their change callbacks, its enabled
 * and loading flags, countdown, error message, three actions and modifier. When d is called with a
 * composer, it passes them all to ForgotPasswordKt.ResetPasswordForm. Two changed values travel
 * separately and reach the form as its two trailing ints.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthFormStateContent implements T3.p_2 {
   public final String phone;
   public final T3.l_2 onPhoneChange;
   public final String password;
   public final T3.l_2 onPasswordChange;
   public final String confirmPassword;
   public final T3.l_2 onConfirmPasswordChange;
   public final boolean enabled;
   public final int countdown;
   public final boolean loading;
   public final String errorMsg;
   public final T3.a_2 onResetPwd;
   public final T3.a_2 onAgreementClick;
   public final T3.a_2 onLogin;
   public final a0.h_2 modifier;
   public final int changed;
   public final int changed1;

   public AuthFormStateContent(String phone, T3.l_2 onPhoneChange, String password, T3.l_2 onPasswordChange, String confirmPassword, T3.l_2 onConfirmPasswordChange, boolean enabled, int countdown, boolean loading, String errorMsg, T3.a_2 onResetPwd, T3.a_2 onAgreementClick, T3.a_2 onLogin, a0.h_2 modifier, int changed, int changed1) {
      this.phone = phone;
      this.onPhoneChange = onPhoneChange;
      this.password = password;
      this.onPasswordChange = onPasswordChange;
      this.confirmPassword = confirmPassword;
      this.onConfirmPasswordChange = onConfirmPasswordChange;
      this.enabled = enabled;
      this.countdown = countdown;
      this.loading = loading;
      this.errorMsg = errorMsg;
      this.onResetPwd = onResetPwd;
      this.onAgreementClick = onAgreementClick;
      this.onLogin = onLogin;
      this.modifier = modifier;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      // Only changed has its low bit forced on before A3.g_2.G. changed1 goes through unaltered,
      // so changed 0 and changed1 0 reach G as 1 and 0.
      int flags = A3.g_2.G(this.changed | 1);
      int flags1 = A3.g_2.G(this.changed1);
      T3.a_2 var4 = this.onLogin;
      a0.h_2 var5 = this.modifier;
      // The argument order must match ResetPasswordForm's parameters exactly. Four Strings, three
      // T3.l_2 and three T3.a_2 share types, so a swap would still compile but wire the wrong
      // value.
      ForgotPasswordKt.ResetPasswordForm(this.phone, this.onPhoneChange, this.password, this.onPasswordChange, this.confirmPassword, this.onConfirmPasswordChange, this.enabled, this.countdown, this.loading, this.errorMsg, this.onResetPwd, this.onAgreementClick, var4, var5, composer, flags, flags1);
      return G3.s_2.a;
   }
}
