/*
 * Runs one bind request that links the WeChat ticket to the entered phone and code. On success it
 * stores any returned login and calls onBindSuccess. On failure it shows the server message. The
 * scope argument is never used.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.bindWechat
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.CoroutineScope

internal class BindPhoneSubmitJob(
    private val wxTicket: String,
    private val onBindSuccess: () -> Unit,
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sends the current phone and code values at the moment the job runs; a bound account is
        // logged in.
        val result = AuthRepo.safeCall { bindWechat(wxTicket, phone.value, code.value) }
        // The login is saved only when the call succeeds and carries data, and before
        // onBindSuccess runs.
        if (result.isSuccess) result.data?.let { AuthStorage.saveLogin(it) }
        // Loading is cleared before branching, so it ends on both success and failure.
        loading.value = false
        if (result.isSuccess) {
            onBindSuccess()
        } else {
            // An empty server message falls back to the default text "绑定失败".
            errorMsg.value = result.msg.ifEmpty { "绑定失败" }
        }
    }
}
