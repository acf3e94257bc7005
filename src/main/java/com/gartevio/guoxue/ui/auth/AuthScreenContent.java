/*
 * Keeps the forgot-password screen's texts, callbacks, flags and two changed values. When d is
 * called, it passes all thirteen of them, the composer and two flag words to
 * ForgotPasswordKt.ForgotPasswordContent, in field order.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthScreenContent implements T3.p_2 {
   public final String maxLen;
   public final T3.l_2 onMaxLenChange;
   public final String codeLen;
   public final T3.l_2 onClick;
   public final String inputText;
   public final T3.l_2 onLogin;
   public final boolean enabled;
   public final int hint;
   public final boolean reason;
   public final String password;
   public final T3.a_2 onSkip;
   public final T3.a_2 onResult;
   public final T3.a_2 onDone;
   public final int changed;
   public final int changed1;

   public AuthScreenContent(String maxLen, T3.l_2 onMaxLenChange, String codeLen, T3.l_2 onClick, String inputText, T3.l_2 onLogin, boolean enabled, int hint, boolean reason, String password, T3.a_2 onSkip, T3.a_2 onResult, T3.a_2 onDone, int changed, int changed1) {
      this.maxLen = maxLen;
      this.onMaxLenChange = onMaxLenChange;
      this.codeLen = codeLen;
      this.onClick = onClick;
      this.inputText = inputText;
      this.onLogin = onLogin;
      this.enabled = enabled;
      this.hint = hint;
      this.reason = reason;
      this.password = password;
      this.onSkip = onSkip;
      this.onResult = onResult;
      this.onDone = onDone;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      // Only changed has its low bit forced on before A3.g_2.G; changed1 is passed as it is.
      int flags = A3.g_2.G(this.changed | 1);
      int flags1 = A3.g_2.G(this.changed1);
      // This is a positional call: three String and T3.l_2 pairs lead, then a boolean, an int, a
      // boolean, a String and three T3.a_2. Like-typed arguments can be swapped without a compile
      // error, so the order must match the target's parameters.
      ForgotPasswordKt.ForgotPasswordContent(this.maxLen, this.onMaxLenChange, this.codeLen, this.onClick, this.inputText, this.onLogin, this.enabled, this.hint, this.reason, this.password, this.onSkip, this.onResult, this.onDone, composer, flags, flags1);
      return G3.s_2.a;
   }
}
