/*
 * Zero-argument action with two behaviours chosen by variant. Variant 0 clears the error and
 * checks the phone and code held in o0_2 holders. It then either writes an error message or sets
 * loading to true and starts a BindPhoneSubmitJob with the token. Variant 1 builds a
 * CreateProjectCoroutine without any checks. Both hand their job to e4.e_2.b with the stored
 * scope.
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

import android.content.Context;

import com.gartevio.guoxue.ui.paipan.CreateProjectCoroutine;

public final class LoginAction implements T3.a_2 {
   // 0 submits the phone binding, 1 launches the project creation job
   public final int variant;
   public final e4.C_2 scope;
   public final Object stateOrCallback;
   public final Object tokenOrContext;
   public final T3.a_2 onSuccess;
   public final o0_2 error;
   public final o0_2 phone;
   public final o0_2 code;

   /**
    * Sets variant 1: stateOrCallback holds a T3.l_2 and tokenOrContext a Context, as the default
    * branch casts them.
    */
   public LoginAction(e4.C_2 scope, T3.l_2 stateOrCallback, Context tokenOrContext, T3.a_2 onSuccess, o0_2 error, o0_2 phone, o0_2 code) {
      this.variant = 1;
      this.scope = scope;
      this.stateOrCallback = stateOrCallback;
      this.tokenOrContext = tokenOrContext;
      this.onSuccess = onSuccess;
      this.error = error;
      this.phone = phone;
      this.code = code;
   }

   /**
    * Sets variant 0: stateOrCallback holds the loading holder, tokenOrContext the token String,
    * and scope a j4.c_2 that the branch casts back.
    */
   public LoginAction(j4.c_2 scope, o0_2 error, o0_2 phone, o0_2 code, o0_2 stateOrCallback, String tokenOrContext, T3.a_2 onSuccess) {
      this.variant = 0;
      this.scope = scope;
      this.error = error;
      this.phone = phone;
      this.code = code;
      this.stateOrCallback = stateOrCallback;
      this.tokenOrContext = tokenOrContext;
      this.onSuccess = onSuccess;
   }

   @Override
   public final Object a() {
      switch(this.variant) {
      case 0:
         o0_2 error = this.error;
         // Clearing first removes any stale message before validation, so error stays null when
         // both checks pass.
         error.setValue(null);
         o0_2 phone = this.phone;
         // Checks stop at the first failure. A phone rejected by B4.d_2.p sets the phone message,
         // and the code is then not checked at all.
         if(!B4.d_2.p((String)phone.getValue())) {
            error.setValue("请输入正确的手机号");
         } else {
            o0_2 code = this.code;
            if(c4.o_2.f0((String)code.getValue())) {
               error.setValue("请输入验证码");
            } else {
               o0_2 loading = (o0_2)this.stateOrCallback;
               // Loading is set true before the job is built, and this same holder goes to the job
               // along with the error holder.
               loading.setValue(Boolean.TRUE);
               String token = (String)this.tokenOrContext;
               BindPhoneSubmitJob job = new BindPhoneSubmitJob(token, this.onSuccess, phone, code, loading, error, null);
               e4.e_2.b((j4.c_2)this.scope, null, null, job, 3);
            }
         }
         return G3.s_2.a;
      default:
         T3.l_2 var10000 = (T3.l_2)this.stateOrCallback;
         Context var2 = (Context)this.tokenOrContext;
         T3.a_2 var3 = this.onSuccess;
         o0_2 var4 = this.error;
         // Here the phone and code slots fill the last two parameters of CreateProjectCoroutine.
         // No validation runs, and no loading flag is set in this branch.
         CreateProjectCoroutine var6 = new CreateProjectCoroutine(var10000, var2, var3, var4, this.phone, this.code, null);
         e4.e_2.b(this.scope, null, null, var6, 3);
         return G3.s_2.a;
      }
   }
}
