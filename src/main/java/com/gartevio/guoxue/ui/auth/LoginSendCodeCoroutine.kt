/*
 * Requests an SMS code for the current phone and clears sending on either outcome; success starts
 * the countdown at 60, and failure shows the server message, or a fallback when that message is
 * empty.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo

internal suspend fun loginSendCodeCoroutine(
    phone: MutableState<String>,
    sending: MutableState<Boolean>,
    countdown: MutableState<Int>,
    errorMsg: MutableState<String?>,
) {
    val result = AuthRepo.sendSms(phone.value)
    sending.value = false
    if (result.isSuccess) {
        countdown.value = 60
    } else {
        errorMsg.value = result.msg.ifEmpty { "发送失败" }
    }
}
