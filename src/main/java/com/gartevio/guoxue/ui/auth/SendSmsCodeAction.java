/*
 * Zero-argument action for sending an SMS code, chosen by variant. Variant 0 checks a phone String
 * with B4.d_2.p. It reports a rejected number through the handler callback, or else sets sending
 * to true and starts a SendCodeCoroutine in the target scope. Variant 1 passes its four holders
 * and scope to ResetPwdScreenKt.sendCode.
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

public final class SendSmsCodeAction implements T3.a_2 {
   // 0 sends the SMS code, 1 forwards to the reset-password send action
   public final int variant;
   public final Object input;
   public final o0_2 sending;
   public final o0_2 cooldown;
   public final Object handler;
   public final Object target;

   /**
    * Sets variant 1: the scope goes in input and two further holders in handler and target, which
    * the default branch casts back.
    */
   public SendSmsCodeAction(o0_2 sending, o0_2 cooldown, o0_2 handler, o0_2 target, e4.C_2 input) {
      this.variant = 1;
      this.input = input;
      this.sending = sending;
      this.cooldown = cooldown;
      this.handler = handler;
      this.target = target;
   }

   public SendSmsCodeAction(String input, T3.l_2 handler, j4.c_2 target, o0_2 sending, o0_2 cooldown) {
      this.variant = 0;
      this.input = input;
      this.handler = handler;
      this.target = target;
      this.sending = sending;
      this.cooldown = cooldown;
   }

   @Override
   public final Object a() {
      switch(this.variant) {
      case 0:
         String phone = (String)this.input;
         boolean valid = B4.d_2.p(phone);
         T3.l_2 onError = (T3.l_2)this.handler;
         G3.s_2 result;
         // On a rejected phone, only the callback runs; sending is left unchanged and no job
         // starts.
         if(!valid) {
            onError.invoke("请输入正确的手机号");
            result = G3.s_2.a;
         } else {
            o0_2 sending = this.sending;
            // sending is set before the job is built, and the same holder goes to the job together
            // with the cooldown holder.
            sending.setValue(Boolean.TRUE);
            SendCodeCoroutine job = new SendCodeCoroutine(phone, onError, sending, this.cooldown);
            e4.e_2.b((j4.c_2)this.target, null, null, job, 3);
            result = G3.s_2.a;
         }
         return result;
      default:
         e4.C_2 scope = (e4.C_2)this.input;
         // The holders are passed in stored order: sending, cooldown, handler, then target.
         ResetPwdScreenKt.sendCode(this.sending, this.cooldown, (o0_2)this.handler, (o0_2)this.target, scope);
         return G3.s_2.a;
      }
   }
}
