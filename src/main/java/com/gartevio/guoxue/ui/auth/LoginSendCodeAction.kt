/*
 * Wraps sendVerifyCode as a no-argument callback, so a click handler can hold the login screen's
 * countdown, sending flag, phone, error state and coroutine scope and pass them through on every
 * invocation.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoginSendCodeAction(
    private val countdown: MutableState<Int>,
    private val sending: MutableState<Boolean>,
    private val phone: MutableState<String>,
    private val errorMsg: MutableState<String?>,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        sendVerifyCode(
            countdown = countdown,
            sending = sending,
            phone = phone,
            errorMsg = errorMsg,
            scope = scope,
        )
    }
}
