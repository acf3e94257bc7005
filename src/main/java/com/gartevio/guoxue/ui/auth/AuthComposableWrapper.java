/*
 * Holds a two-argument callback that draws one of six rows or buttons from the auth, paipan and
 * ucenter screens, chosen by variant. Three constructors fix the variant at 0, 1 or 5, and the
 * third takes it from the caller. Each stores its arguments in the shared Object slots first and
 * second. d casts those slots back to the types the chosen target expects, after passing changed
 * ORed with 1 through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.data.CertItem;
import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.paipan.BaziInfoPanels;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.ucenter.CertScreenKt;
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt;
import com.gartevio.guoxue.ui.ucenter.UCenterSettingsKt;

public final class AuthComposableWrapper implements T3.p_2 {
   // selects which composable this lambda forwards to
   public final int variant;
   public final boolean checked;
   public final Object first;
   public final Object second;
   public final int changed;

   public AuthComposableWrapper(int changed, T3.a_2 first, a0.h_2 second, boolean checked) {
      this.variant = 0;
      this.checked = checked;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   public AuthComposableWrapper(int changed, String first, String second, boolean checked) {
      this.variant = 1;
      this.first = first;
      this.second = second;
      this.checked = checked;
      this.changed = changed;
   }

   /**
    * Takes the variant from the caller. d reads second as a String, CertItem or NoteItem for
    * variants 2, 3 and 4, so second must match the chosen variant or the cast in d throws
    * ClassCastException.
    */
   public AuthComposableWrapper(Object second, boolean checked, T3.a_2 first, int changed, int variant) {
      this.variant = variant;
      this.second = second;
      this.checked = checked;
      this.first = first;
      this.changed = changed;
   }

   public AuthComposableWrapper(String first, boolean checked, T3.l_2 second, int changed) {
      this.variant = 5;
      this.first = first;
      this.checked = checked;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      int flags = A3.g_2.G(this.changed | 1);
      // The switch ignores o1 and relies on each constructor having stored first and second with
      // the types its branch casts to; e.g. variant 0 needs a T3.a_2 in first and an a0.h_2 in
      // second.
      switch(this.variant) {
      case 0:
         ForgotPasswordKt.SubmitButton(flags, composer, (T3.a_2)this.first, (a0.h_2)this.second, this.checked);
         return G3.s_2.a;
      case 1:
         BaziInfoPanels.renderInfoRow((String)this.first, (String)this.second, this.checked, composer, flags);
         return G3.s_2.a;
      case 2:
         PaipanScreen.SelectableOption((String)this.second, this.checked, (T3.a_2)this.first, composer, flags);
         return G3.s_2.a;
      case 3:
         CertScreenKt.CertRow((CertItem)this.second, this.checked, (T3.a_2)this.first, composer, flags);
         return G3.s_2.a;
      case 4:
         NoteScreenKt.NoteRow((NoteItem)this.second, this.checked, (T3.a_2)this.first, composer, flags);
         return G3.s_2.a;
      // Reached by 5 and by any other variant not matched above, so it expects a String label in
      // first and a T3.l_2 in second, as the last constructor stores them.
      default:
         UCenterSettingsKt.SettingSwitchRow((String)this.first, this.checked, (T3.l_2)this.second, composer, flags);
         return G3.s_2.a;
      }
   }
}
