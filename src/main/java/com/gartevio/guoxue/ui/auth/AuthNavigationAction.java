/*
 * Zero-argument action that passes a scope and four o0_2 holders to one of two helpers. Variant 0
 * calls LoginScreenKt.sendVerifyCode, and any other variant calls FavScreenKt.loadMore.
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

import com.gartevio.guoxue.ui.ucenter.FavScreenKt;

public final class AuthNavigationAction implements T3.a_2 {
   // 0 sends the login verification code, 1 loads more favourites
   public final int variant;
   public final e4.C_2 scope;
   public final o0_2 first;
   public final o0_2 second;
   public final o0_2 third;
   public final o0_2 fourth;

   /**
    * The four holders are passed in this same order to whichever helper runs, so callers must
    * order them for that helper's parameters.
    */
   public AuthNavigationAction(e4.C_2 scope, o0_2 first, o0_2 second, o0_2 third, o0_2 fourth, int variant) {
      this.variant = variant;
      this.scope = scope;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object a() {
      switch(this.variant) {
      case 0:
         LoginScreenKt.sendVerifyCode(this.first, this.second, this.third, this.fourth, this.scope);
         return G3.s_2.a;
      default:
         FavScreenKt.loadMore(this.first, this.second, this.third, this.fourth, this.scope);
         return G3.s_2.a;
      }
   }
}
