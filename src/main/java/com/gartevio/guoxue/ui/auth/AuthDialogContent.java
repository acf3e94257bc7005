/*
 * Carries up to four arguments in untyped slots, plus the changed value. When d runs, it forwards
 * them to one of four composables chosen by variant: the bind-phone content, a paipan choice
 * group, the membership content or a wrong-question card. The two typed constructors fix variants
 * 0 and 1, and the general one takes the variant from the caller. Slots are reused across
 * variants, so action holds a List for variant 1 and a T3.a_2 elsewhere.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.data.MemberMine;
import com.gartevio.guoxue.data.MemberPlansData;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.ucenter.MembershipScreens;
import com.gartevio.guoxue.ui.ucenter.WrongQuestionsScreen;

import java.util.List;

public final class AuthDialogContent implements T3.p_2 {
   // selects which composable this lambda forwards to
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object action;
   public final int changed;

   /**
    * Serves variant 2 and the default branch. For 2, first, second and third must be NavActions,
    * MemberPlansData and MemberMine; for the default, all three are Strings.
    */
   public AuthDialogContent(Object first, Object second, Object third, T3.a_2 action, int changed, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.action = action;
      this.changed = changed;
   }

   public AuthDialogContent(String first, String second, T3.a_2 action, T3.a_2 third, int changed) {
      this.variant = 0;
      this.first = first;
      this.second = second;
      this.action = action;
      this.third = third;
      this.changed = changed;
   }

   /**
    * The option list goes in action and the T3.l_2 in third, matching the casts in the variant 1
    * branch.
    */
   public AuthDialogContent(String first, List action, String second, T3.l_2 third, int changed) {
      this.variant = 1;
      this.first = first;
      this.action = action;
      this.second = second;
      this.third = third;
      this.changed = changed;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      int flags = A3.g_2.G(this.changed | 1);
      switch(this.variant) {
      case 0:
         BindPhoneScreen.BindPhoneContent((String)this.first, (String)this.second, (T3.a_2)this.action, (T3.a_2)this.third, composer, flags);
         return G3.s_2.a;
      case 1:
         PaipanScreen.ChoiceGroup((String)this.first, (List)this.action, (String)this.second, (T3.l_2)this.third, composer, flags);
         return G3.s_2.a;
      case 2:
         MembershipScreens.MembershipContent((NavActions)this.first, (MemberPlansData)this.second, (MemberMine)this.third, (T3.a_2)this.action, composer, flags);
         return G3.s_2.a;
      // Any variant other than 0, 1 or 2 lands here and needs three Strings and a T3.a_2 action.
      default:
         WrongQuestionsScreen.QuestionCard((String)this.first, (String)this.second, (String)this.third, (T3.a_2)this.action, composer, flags);
         return G3.s_2.a;
      }
   }
}
