/*
 * Holds a verification-code field's text, hint, two callbacks, modifier and changed value. On d,
 * it forwards them with the composer to AuthFieldsKt.VerificationCodeField.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthInputContent implements T3.p_2 {
   public final String code;
   public final String hint;
   public final T3.l_2 onCodeChange;
   public final T3.l_2 onSendCode;
   public final a0.h_2 modifier;
   public final int changed;

   public AuthInputContent(String code, String hint, T3.l_2 onCodeChange, T3.l_2 onSendCode, a0.h_2 modifier, int changed) {
      this.code = code;
      this.hint = hint;
      this.onCodeChange = onCodeChange;
      this.onSendCode = onSendCode;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      int flags = A3.g_2.G(this.changed | 1);
      T3.l_2 var4 = this.onSendCode;
      a0.h_2 var5 = this.modifier;
      // onCodeChange and onSendCode are both T3.l_2, so swapping them here would compile yet
      // attach each callback to the wrong event.
      AuthFieldsKt.VerificationCodeField(this.code, this.hint, this.onCodeChange, var4, var5, composer, flags);
      return G3.s_2.a;
   }
}
