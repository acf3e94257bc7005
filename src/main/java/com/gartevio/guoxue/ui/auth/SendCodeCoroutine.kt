/*
 * Suspend function object launched by VerificationCodeField; after AuthRepo.sendSms returns, it
 * writes the caller's shared sending and countdown states.
 */
package com.gartevio.guoxue.ui.auth

import com.gartevio.guoxue.data.AuthRepo
import androidx.compose.runtime.MutableState

// 发送验证码：调用 SMS 发送，成功启动 60 秒倒计时，失败上报
class SendCodeCoroutine(
    val phone: String,
    val onError: (String) -> Unit,
    val sending: MutableState<Boolean>,
    val countdown: MutableState<Int>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val resp = AuthRepo.sendSms(phone)
        // Sending is cleared whether or not the send succeeded, so a failed send re-enables the
        // button immediately.
        sending.value = false
        if (resp.isSuccess) {
            countdown.value = 60
        } else {
            // An empty message is replaced by a default.
            onError(resp.msg.ifEmpty { "发送失败" })
        }
    }
}
