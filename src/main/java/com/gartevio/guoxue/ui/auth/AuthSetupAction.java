/*
 * Zero-argument action that, when a is invoked, calls LoginScreenKt.submitLogin with the stored
 * context, the scope, seven o0_2 holders and the success callback. The holders themselves are
 * passed, not their current values, since a reads none of them.
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

import android.content.Context;

public final class AuthSetupAction implements T3.a_2 {
   public final Context context;
   public final e4.C_2 scope;
   public final o0_2 phone;
   public final o0_2 password;
   public final o0_2 confirmPassword;
   public final o0_2 loading;
   public final o0_2 errorMessage;
   public final o0_2 seconds;
   public final o0_2 canResend;
   public final T3.a_2 onSuccess;

   public AuthSetupAction(Context context, e4.C_2 scope, o0_2 phone, o0_2 password, o0_2 confirmPassword, o0_2 loading, o0_2 errorMessage, o0_2 seconds, o0_2 canResend, T3.a_2 onSuccess) {
      this.context = context;
      this.scope = scope;
      this.phone = phone;
      this.password = password;
      this.confirmPassword = confirmPassword;
      this.loading = loading;
      this.errorMessage = errorMessage;
      this.seconds = seconds;
      this.canResend = canResend;
      this.onSuccess = onSuccess;
   }

   @Override
   public final Object a() {
      // Argument order alone ties each holder to its role. All seven share the o0_2 type, so a
      // reordering here or in the constructor call compiles and misroutes state.
      LoginScreenKt.submitLogin(this.context, this.scope, this.phone, this.password, this.confirmPassword, this.loading, this.errorMessage, this.seconds, this.canResend, this.onSuccess);
      return G3.s_2.a;
   }
}
