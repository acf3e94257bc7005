/*
 * Keeps the phone, code and new password in local states and drives either a two-pane layout or a
 * single form with them. Sending a code validates the phone and launches sendResetCode, which gets
 * the sending, countdown and error states; a keyed effect then ticks the countdown down.
 * Submitting validates all three fields in order and calls AuthRepo.resetPassword. On success it
 * toasts and calls onDone; otherwise it shows the server's message.
 */
package com.gartevio.guoxue.ui.auth

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.util.StringUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reset a forgotten password with the registered phone and an SMS code. Wide screens show the
 * two-pane [ForgotPasswordContent]; phones show its form alone.
 */
@Composable
fun ResetPwdScreen(onBack: () -> Unit, onDone: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val pwd = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val countdown = remember { mutableStateOf(0) }
    val sending = remember { mutableStateOf(false) }
    // Empty = no message.
    val errorMsg = remember { mutableStateOf("") }

    // Keyed on the value itself, so each decrement restarts the effect. A value of 60 reaches 0
    // after about 60 one-second steps, then the effect stops.
    LaunchedEffect(countdown.value) {
        if (countdown.value > 0) {
            delay(1_000)
            countdown.value--
        }
    }

    // An invalid phone only sets the message. A valid one clears it and marks sending before the
    // request is launched.
    val sendCode: () -> Unit = {
        if (!StringUtils.isPhone(phone.value)) {
            errorMsg.value = "请输入正确的手机号"
        } else {
            errorMsg.value = ""
            sending.value = true
            scope.launch { sendResetCode(phone, sending, countdown, errorMsg) }
        }
    }
    // Checks run in order and the first failure wins; for example, a bad phone is reported even if
    // the code is also empty. The password must be 8 to 20 characters inclusive, so 7 fails and 20
    // passes.
    val submit: () -> Unit = {
        errorMsg.value = when {
            !StringUtils.isPhone(phone.value) -> "请输入正确的手机号"
            code.value.isBlank() -> "请输入验证码"
            pwd.value.length !in 8..20 -> "请设置 8-20 位新密码"
            else -> ""
        }
        if (errorMsg.value.isEmpty()) {
            submitting.value = true
            scope.launch {
                val res = AuthRepo.resetPassword(phone.value, code.value, pwd.value)
                // Cleared before either branch, so the form is usable again after a failure.
                submitting.value = false
                if (res.isSuccess) {
                    // The server message is preferred; the fixed text is used only when that
                    // message is empty.
                    Toast.makeText(context, res.msg.ifEmpty { "密码已重置" }, Toast.LENGTH_SHORT).show()
                    onDone()
                } else {
                    errorMsg.value = res.msg.ifEmpty { "重置失败" }
                }
            }
        }
    }

    // Both layouts take null as "no error", so the empty string is turned into null here.
    val error = errorMsg.value.takeIf { it.isNotEmpty() }
    // Chosen by smallest screen width, so rotating a phone does not switch it to the two-pane
    // layout.
    if (LocalConfiguration.current.smallestScreenWidthDp >= 600) {
        ForgotPasswordContent(
            phone.value, { phone.value = it }, code.value, { code.value = it }, pwd.value, { pwd.value = it },
            submitting.value, countdown.value, sending.value, error, sendCode, submit, onBack,
        )
    } else {
        ResetPasswordForm(
            phone = phone.value, onPhoneChange = { phone.value = it }, code = code.value, onCodeChange = { code.value = it },
            newPassword = pwd.value, onNewPasswordChange = { pwd.value = it }, submitting = submitting.value,
            secondsLeft = countdown.value, sendingCode = sending.value, errorMessage = error,
            onSendCode = sendCode, onSubmit = submit, onBack = onBack,
            modifier = Modifier.fillMaxSize().background(AppColors.Surface).statusBarsPadding()
                .verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 32.dp).fillMaxWidth(),
        )
    }
}
