/*
 * Packs up to four arguments into untyped slots and, when d runs with a composer, dispatches by
 * variant to one of eight composables. They are the login screen, a discover section, the coupon
 * screen, a bazi picker, a titled item row, a section card, an option dialog and the
 * removed-courses list. Three constructors fix variant 0, 2 or 7, and two take it from the caller.
 * The changed value is ORed with 1 and passed through A3.g_2.G before every call.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.data.LifeAspect;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;
import com.gartevio.guoxue.ui.order.CouponStatus;
import com.gartevio.guoxue.ui.paipan.BaziChartPanel;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import com.gartevio.guoxue.ui.paipan.DaliurenAiScreenKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreensKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AuthPageContent implements T3.p_2 {
   // selects which composable this lambda forwards to
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object fourth;
   public final Object third;
   public final int changed;

   public AuthPageContent(T3.a_2 first, T3.a_2 second, T3.p_2 fourth, T3.a_2 third, int changed) {
      this.variant = 0;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.changed = changed;
   }

   /**
    * Serves variants 1, 3 and 6. Each reads second as the main item (MingshiTeacher, LifeAspect or
    * List), third as a String, first as a T3.a_2 and fourth as a T3.l_2.
    */
   public AuthPageContent(Object second, String third, T3.a_2 first, T3.l_2 fourth, int changed, int variant) {
      this.variant = variant;
      this.second = second;
      this.third = third;
      this.first = first;
      this.fourth = fourth;
      this.changed = changed;
   }

   /**
    * Serves variants 4 and 5, with first as a String. For 4, second, third and fourth are cast to
    * List, q.t0_2 and T3.l_2; for 5, they are cast to String, DensityScale and W.a_2.
    */
   public AuthPageContent(String first, Object second, Object third, G3.c_2 fourth, int changed, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
   }

   /**
    * The coupon list goes in third and the status in fourth, matching the casts in the variant 2
    * branch.
    */
   public AuthPageContent(ArrayList third, CouponStatus fourth, T3.a_2 first, T3.a_2 second, int changed) {
      this.variant = 2;
      this.third = third;
      this.fourth = fourth;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   public AuthPageContent(List second, Set third, T3.l_2 fourth, T3.a_2 first, int changed) {
      this.variant = 7;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.first = first;
      this.changed = changed;
   }

   @Override
   public final Object d(Object o, Object o1) {
      O.k_2 composer = (O.k_2) o;
      int flags = A3.g_2.G(this.changed | 1);
      // A variant passed to a general constructor must agree with the stored types, or the
      // branch's cast throws ClassCastException; e.g. variant 3 built with a MingshiTeacher fails
      // at the LifeAspect cast.
      switch(this.variant) {
      case 0:
         LoginScreenKt.LoginScreen((T3.a_2)this.first, (T3.a_2)this.second, (T3.p_2)this.fourth, (T3.a_2)this.third, composer, flags);
         return G3.s_2.a;
      case 1:
         DiscoverComposablesKt.layoutSection((MingshiTeacher)this.second, (String)this.third, (T3.a_2)this.first, (T3.l_2)this.fourth, composer, flags);
         return G3.s_2.a;
      case 2:
         T3.a_2 var3 = (T3.a_2)this.first;
         T3.a_2 var4 = (T3.a_2)this.second;
         CouponScreenPadKt.CouponScreen((ArrayList)this.third, (CouponStatus)this.fourth, var3, var4, composer, flags);
         return G3.s_2.a;
      case 3:
         BaziNotesSectionKt.showPicker((LifeAspect)this.second, (String)this.third, (T3.a_2)this.first, (T3.l_2)this.fourth, composer, flags);
         return G3.s_2.a;
      case 4:
         BaziChartPanel.TitledItemRow((String)this.first, (List)this.second, (q.t0_2)this.third, (T3.l_2)this.fourth, composer, flags);
         return G3.s_2.a;
      case 5:
         W.a_2 var9 = (W.a_2)this.fourth;
         DaliurenAiScreenKt.SectionCard((String)this.first, (String)this.second, (DensityScale)this.third, var9, composer, flags);
         return G3.s_2.a;
      case 6:
         LiuyaoClassicScreensKt.OptionDialog((List)this.second, (String)this.third, (T3.a_2)this.first, (T3.l_2)this.fourth, composer, flags);
         return G3.s_2.a;
      // Reached by 7 and by any other unmatched variant. It expects a List in second, a Set in
      // third, a T3.l_2 in fourth and a T3.a_2 in first.
      default:
         StudyScreenKt2.showRemovedCourses((List)this.second, (Set)this.third, (T3.l_2)this.fourth, (T3.a_2)this.first, composer, flags);
         return G3.s_2.a;
      }
   }
}
