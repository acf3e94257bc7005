/*
 * Sends an SMS verification code to the current phone value and keeps the sending flag true only
 * during the request.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import com.gartevio.guoxue.data.AuthRepo

suspend fun sendSmsCodeAction(sending: androidx.compose.runtime.MutableState<Boolean>, phone: androidx.compose.runtime.MutableState<String>, countdown: androidx.compose.runtime.MutableState<Int>, ctx: android.content.Context) {
    sending.value = true
    val phoneValue = phone.value
    val r = AuthRepo.safeCall { AuthApi.sendCode(SmsSendRequest(phone = phoneValue)) }
    sending.value = false
    if (r.isSuccess) {
        // On success, the countdown state is set to 60 and a confirmation toast is shown.
        countdown.value = 60
        Toast.makeText(ctx, "验证码已发送", Toast.LENGTH_SHORT).show()
    } else {
        // ifBlank falls back to the generic failure text when the response message is empty or
        // whitespace.
        Toast.makeText(ctx, r.msg.ifBlank { "发送失败" }, Toast.LENGTH_SHORT).show()
    }
}
