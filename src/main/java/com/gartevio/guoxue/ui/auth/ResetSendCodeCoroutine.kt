/*
 * Sends the same SMS request as the login screen, but for a screen whose error state is
 * non-nullable; sending clears on either outcome, and success sets the countdown to 60.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo

internal suspend fun sendResetCode(
    phone: MutableState<String>,
    sending: MutableState<Boolean>,
    countdown: MutableState<Int>,
    errorMsg: MutableState<String>,
) {
    val result = AuthRepo.sendSms(phone.value)
    sending.value = false
    if (result.isSuccess) {
        countdown.value = 60
    } else {
        errorMsg.value = result.msg.ifEmpty { "发送失败" }
    }
}
