/*
 * Two Compose input fields for a phone login form: a phone field that passes text straight
 * through, and a verification code field with a send button and a resend countdown. The code field
 * reshapes typed text through InputLengthFilter mode 0 before it reaches the caller. It shares two
 * state holders, seconds left and sending, with a SendCodeCoroutine launched in a remembered
 * scope. The coroutine writes those holders once the SMS call returns, and this recomposes the
 * button.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 手机号输入框
@Composable
@Suppress("ModifierFactoryExtensionFunction")
fun PhoneInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "请输入手机号"
) {
    // The phone value is not filtered here, so any text, including letters or more than 11
    // characters, reaches onValueChange; the phone keyboard type only picks the keyboard.
    TextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier.fillMaxWidth(),
        placeholder = { PlaceholderText(placeholder) },
        leadingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true,
        shape = RoundedCornerShape(10.dp),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = MaterialTheme.colorScheme.primary,
            cursorColor = MaterialTheme.colorScheme.primary
        )
    )
}

// 验证码输入框（左侧输入，右侧发送按钮，倒计时60s）
@Composable
@Suppress("ModifierFactoryExtensionFunction")
fun VerificationCodeField(
    phone: String,
    code: String,
    onCodeChange: (String) -> Unit,
    onError: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // 剩余倒计时秒数与发送中状态
    val countdownState = remember { mutableStateOf(0) }
    // The raw MutableState holders are kept next to the delegated vars because SendCodeCoroutine
    // receives the holders and writes them after its suspend call.
    var countdown by countdownState
    val sendingState = remember { mutableStateOf(false) }
    var sending by sendingState
    val scope = rememberCoroutineScope()
    // 倒计时驱动：每秒减1
    LaunchedEffect(countdown) {
        // The effect is keyed on countdown, so each decrement restarts it; setting 60 gives 60
        // one-second steps (60, 59, … 0), and it stops once the check fails at 0.
        if (countdown > 0) {
            delay(1000L)
            countdown -= 1
        }
    }
    // sendCode sets sending to true before launching, so the button is disabled at once and a
    // second tap cannot start another send. Example: countdown 3 with sending false still gives
    // false.
    val canSend = countdown <= 0 && !sending
    // 点击发送验证码：调用 SMS 发送，成功启动 60 秒倒计时，失败上报
    val sendCode: () -> Unit = {
        sending = true
        scope.launch { SendCodeCoroutine(phone, onError, sendingState, countdownState)() }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The filter is remembered per onCodeChange, so the same instance survives recomposition;
        // typing "12a3456789" delivers "123456".
        TextField(
            value = code,
            onValueChange = remember(onCodeChange) { InputLengthFilter(0, onCodeChange) },
            modifier = Modifier.weight(1f),
            placeholder = { PlaceholderText("请输入验证码") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                cursorColor = MaterialTheme.colorScheme.primary
            )
        )

        Box(
            modifier = Modifier
                .height(56.dp)
                .border(1.dp, AppColors.Primary, RoundedCornerShape(10.dp))
                .clickable(enabled = canSend, onClick = sendCode)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Sending takes priority over the countdown; with countdown 12 and sending false the
            // label reads "12s后重发".
            Text(
                text = if (sending) "发送中" else if (countdown > 0) "${countdown}s后重发" else "获取验证码",
                color = if (canSend) AppColors.Primary else AppColors.TextDisabled
            )
        }
    }
}
