/*
 * Holds a phone field's value, change callback, modifier, label and changed value. When d is
 * called with a composer, it forwards them to AuthFieldsKt.PhoneInputField and ignores its second
 * argument.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthActionContent implements T3.p_2 {
   public final String value;
   public final T3.l_2 onValueChange;
   public final a0.h_2 modifier;
   public final String label;
   public final int changed;

   public AuthActionContent(String value, T3.l_2 onValueChange, a0.h_2 modifier, String label, int changed) {
      this.value = value;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.label = label;
      this.changed = changed;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      // The stored changed value is ORed with 1 before A3.g_2.G, so that bit is set on what G
      // receives; e.g. 4 becomes 5.
      int flags = A3.g_2.G(this.changed | 1);
      String var4 = this.label;
      // PhoneInputField takes the flags and composer first and the value and label last, which is
      // not the field order.
      AuthFieldsKt.PhoneInputField(flags, composer, this.onValueChange, this.modifier, this.value, var4);
      return G3.s_2.a;
   }
}
