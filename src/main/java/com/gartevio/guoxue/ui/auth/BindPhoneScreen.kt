/*
 * Renders the phone-binding step shown after a WeChat login, where the user enters a phone number
 * and a verification code to finish registering. Four remembered states (message, phone, code and
 * loading) drive the child fields and the submit box. VerificationCodeField reports its errors
 * into the same message slot that the submit checks use. On submit, the input is validated
 * locally, loading is set, and a BindPhoneSubmitJob is launched in the composition's coroutine
 * scope with the ticket, the success callback and the state holders themselves.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.util.StringUtils
import kotlinx.coroutines.launch

@Composable
fun BindPhoneContent(
    wxTicket: String,
    nick: String,
    onBindSuccess: () -> Unit,
    onBack: () -> Unit,
) {
    // A null message hides the message line. Both the code field's onError and the submit
    // validation write here, so a newer message replaces an older one.
    val message = remember {
        mutableStateOf<String?>(null)
    }

    // Phone field state
    val phoneValue = remember {
        mutableStateOf("")
    }

    // Verification code field state
    val codeValue = remember {
        mutableStateOf("")
    }

    // Whether the bind request is in progress
    val loading = remember {
        mutableStateOf(false)
    }

    // The scope is tied to this composable's place in the composition, so a launched bind job is
    // cancelled if the screen leaves the composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Top bar
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back arrow calls onBack directly. It is not disabled while loading, so the user
            // can leave during a request.
            Text(
                text = "\u2039", // Left arrow
                modifier = Modifier.clickable { onBack() },
                style = MaterialTheme.typography.titleLarge,
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Title
            Text(
                text = "绑定手机号",
                style = MaterialTheme.typography.titleLarge,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Subtitle
        Text(
            text = "微信登录成功,首次登录需绑定手机号完成注册",
            color = AppColors.TextSecondary,
        )

        // An empty nick skips both the spacer and the nickname line, so the layout closes up with
        // no blank gap.
        if (nick.isNotEmpty()) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "微信昵称:$nick",
                color = AppColors.TextSecondary,
            )
        }

        Spacer(modifier = Modifier.height(26.dp))

        // Phone input
        PhoneInputField(
            value = phoneValue.value,
            onValueChange = { phoneValue.value = it },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Verification code field
        VerificationCodeField(
            phone = phoneValue.value,
            code = codeValue.value,
            onCodeChange = { codeValue.value = it },
            onError = { message.value = it },
        )

        // Message display
        message.value?.let { msg ->
            Spacer(modifier = Modifier.height(10.dp))
            // The message uses the primary color, so validation and send-code errors look the
            // same.
            Text(
                text = msg,
                color = AppColors.Primary,
            )
        }

        Spacer(modifier = Modifier.height(26.dp))

        // Submit button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.Primary)
                .clickable(enabled = !loading.value) {
                    // The clickable is disabled while loading is true, so a second tap cannot
                    // start another bind during a request. Checks run phone first, then code; only
                    // the first failure is shown.
                    message.value = null
                    // Example: a phone that passes isPhone with code "  " fails isBlank here, so
                    // the code prompt is shown and no job starts.
                    if (!StringUtils.isPhone(phoneValue.value)) {
                        message.value = "请输入正确的手机号"
                    } else if (codeValue.value.isBlank()) {
                        message.value = "请输入验证码"
                    } else {
                        // Loading is set before the launch. The button is disabled and shows the
                        // spinner on the next recomposition, even before the job runs.
                        loading.value = true
                        // The MutableState holders are passed in, not their current values. This
                        // lets the job read and write the same phone, code, loading and message
                        // state that this screen renders.
                        val job = BindPhoneSubmitJob(wxTicket, onBindSuccess, phoneValue, codeValue, loading, message)
                        // The job is invoked with the launched coroutine's scope as its argument.
                        scope.launch { job(this) }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // Loading indicator or text
            if (loading.value) {
                // While loading, the spinner replaces the label inside the same 48 dp box, so the
                // button does not change size.
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = "绑定并登录",
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
