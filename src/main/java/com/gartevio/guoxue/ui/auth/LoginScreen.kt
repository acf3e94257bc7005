/*
 * Renders the phone-number login screen, which signs in either with a password or with an SMS
 * code, and hands wide screens to a separate LoginScreen overload that takes plain values and
 * callbacks. All input and request state lives in remembered MutableStates inside the first
 * composable, and two local functions, sendCode and submit, read and write that state from
 * coroutines on the composition scope. A LaunchedEffect keyed on the countdown drives the resend
 * timer. Success leaves the screen only through the caller's callbacks, and every failure ends up
 * as text in errorMsg or as a Toast.
 */
package com.gartevio.guoxue.ui.auth

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.util.StringUtils
import com.gartevio.guoxue.wechat.WeChatApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the whole login state machine and picks a layout from the screen configuration on every
 * recomposition. onBack may be null: the narrow layout's close mark then does nothing, and the
 * wide layout receives an empty lambda instead. onNavigateBindPhone is only passed on to
 * WeChatApi.login from the wide layout.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNavigateResetPwd: () -> Unit,
    onNavigateBindPhone: (String, String) -> Unit,
    onBack: (() -> Unit)?,
) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Besides choosing which fields are shown, this flag decides the request submit makes: true
    // calls AuthRepo.login with the password, false calls AuthRepo.register with the SMS code.
    val byPwd = remember { mutableStateOf(false) }   // false=验证码登录, true=密码登录
    val phone = remember { mutableStateOf("") }
    val pwd = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    // Seconds left before another SMS may be requested. Zero or below means sending is allowed. It
    // is set to 60 only after a successful send.
    val countdown = remember { mutableStateOf(0) }
    // True while AuthRepo.sendSms is in flight, so a second tap cannot start another request
    // before the countdown has been set.
    val sending = remember { mutableStateOf(false) }
    // Null hides the error line. Validation and failed requests set it, and it is cleared by a tab
    // switch, a new send, a new submit and the WeChat path.
    val errorMsg = remember { mutableStateOf<String?>(null) }

    // 倒计时逻辑
    LaunchedEffect(countdown.value) {
        if (countdown.value > 0) {
            delay(1_000)
            countdown.value--
        }
    }

    // Validates the phone number and requests an SMS code. On success it starts the 60-second
    // countdown, and on failure it shows the server message as it is, with no fallback text.
    fun sendCode() {
        // This guard repeats the button's canSend check because the wide layout calls sendCode
        // through a lambda and may not disable its own button.
        if (countdown.value > 0 || sending.value) return
        if (!StringUtils.isPhone(phone.value)) {
            errorMsg.value = "请输入正确的手机号"
            return
        }
        errorMsg.value = null
        // Set before the coroutine launches, so the button label changes to the sending state in
        // the same frame as the tap.
        sending.value = true
        scope.launch {
            val res = AuthRepo.sendSms(phone.value)
            // Cleared before the result is checked, so sending is reset on both success and
            // failure.
            sending.value = false
            if (res.isSuccess) countdown.value = 60
            else errorMsg.value = res.msg
        }
    }

    // Checks the inputs in a fixed order (phone, then the field for the current mode, then
    // agreement) and stops at the first failure. For example, a valid phone with an empty code in
    // code mode shows the code prompt and never reaches the agreement check.
    fun submit() {
        errorMsg.value = null
        if (!StringUtils.isPhone(phone.value)) {
            errorMsg.value = "请输入正确的手机号"; return
        }
        if (byPwd.value && pwd.value.isBlank()) {
            errorMsg.value = "请输入密码"; return
        }
        if (!byPwd.value && code.value.isBlank()) {
            errorMsg.value = "请输入验证码"; return
        }
        // A missing agreement is reported by Toast, not by errorMsg, so the inline error line
        // stays empty in this case.
        if (!agreed.value) {
            Toast.makeText(
                context, "请先阅读并同意用户服务协议与隐私政策", Toast.LENGTH_SHORT
            ).show()
            return
        }
        // While loading is true the login button's clickable is disabled and shows a spinner,
        // which blocks a double submit in the phone layout.
        loading.value = true
        scope.launch {
            // byPwd is read inside the coroutine, so the request follows the mode that is current
            // when the coroutine runs.
            val res = if (byPwd.value) {
                AuthRepo.login(phone.value, pwd.value, "android")
            } else {
                AuthRepo.register(phone.value, code.value, "android")
            }
            loading.value = false
            // An empty server message is replaced by the generic failure text, so a failed login
            // never shows a blank error line.
            if (res.isSuccess) onLoginSuccess()
            else errorMsg.value = res.msg.ifEmpty { "登录失败" }
        }
    }

    // 根据屏幕宽度选择布局
    val configuration = LocalConfiguration.current
    // smallestScreenWidthDp is checked first, so any device under 600dp on its short side stays
    // PHONE in every orientation. For example, a tablet with a 800dp short side is SPLIT at 1280dp
    // wide, SINGLE at 800dp wide, and PHONE at a width under 700dp.
    val layoutMode = when {
        configuration.smallestScreenWidthDp < 600 -> LayoutMode.PHONE
        configuration.screenWidthDp >= 1180 -> LayoutMode.SPLIT
        configuration.screenWidthDp >= 700 -> LayoutMode.SINGLE
        else -> LayoutMode.PHONE
    }

    // Any mode other than PHONE composes the wide overload and returns before any of the phone
    // layout below is composed.
    if (layoutMode != LayoutMode.PHONE) {
        // Arguments are positional, so their order must match the wide LoginScreen's parameter
        // list exactly. All state lives here, so a layout switch on rotation or resize keeps the
        // typed input.
        LoginScreen(
            layoutMode,
            agreed.value,
            phone.value,
            code.value,
            pwd.value,
            byPwd.value,
            sending.value,
            countdown.value,
            loading.value,
            errorMsg.value,
            { byPwd.value = it; errorMsg.value = null },
            { phone.value = it },
            { code.value = it },
            { pwd.value = it },
            { agreed.value = !agreed.value },
            { sendCode() },
            { submit() },
            onNavigateResetPwd,
            {
                // Applies the same agreement rule as submit but skips the phone and code checks,
                // because this path does not use those fields.
                if (!agreed.value) {
                    Toast.makeText(
                        context, "请先阅读并同意用户服务协议与隐私政策", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    errorMsg.value = null
                    // Success and the bind-phone case are both reported through the callbacks
                    // passed in here. This screen keeps no state for them.
                    WeChatApi.login(context, onLoginSuccess, onNavigateBindPhone)
                }
            },
            onBack ?: {},
        )
        // Without this return, the phone layout would also be composed beneath the wide one.
        return
    }

    // Both stops at 0.42 sit at the same position, so the red header colour meets the light page
    // colour with no blend zone between them. The system bar paddings come after the background,
    // so the gradient also fills behind the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .drawBehindGradient(
                170f,
                0f to Color(0xFF8F2C22),
                0.42f to Color(0xFFB23A2E),
                0.42f to Color(0xFFF5F1E8),
                1f to Color(0xFFF5F1E8),
            )
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // 顶部品牌区
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scale.scalePx(30), top = scale.scalePx(20), end = scale.scalePx(20), bottom = scale.scalePx(26)),
        ) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(scale.scalePx(36))
                            .clip(RoundedCornerShape(scale.scalePx(10)))
                            .background(Color(0x29FFFFFF)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "观",
                            color = AppColors.Gold,
                            fontSize = scale.scaleSp(18),
                            fontWeight = FontWeight.Bold,
                            fontFamily = GxSerifFamily,
                        )
                    }
                    Text(
                        text = "中观国学",
                        color = Color.White,
                        fontSize = scale.scaleSp(20),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                    )
                }
                Spacer(Modifier.height(scale.scalePx(14)))
                Text(
                    text = "中正以观\u3000知常达变",
                    color = Color.White,
                    fontSize = scale.scaleSp(26),
                    fontWeight = FontWeight.Normal,
                    fontFamily = GxSerifFamily,
                )
            }
            // Aligned to the top end of the same Box as the brand column, so it overlaps that
            // corner rather than taking space in the row. When onBack is null the tap does
            // nothing.
            Text(
                text = "✕",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable { onBack?.invoke() }
                    .padding(scale.scalePx(4)),
                color = Color(0xB3FFFFFF),
                fontSize = scale.scaleSp(18),
            )
        }

        // 登录卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = scale.scalePx(20))
                .shadow(
                    14.dp,
                    RoundedCornerShape(scale.scalePx(16)),
                    ambientColor = Color(0x2E3C2D1E),
                    spotColor = Color(0x593C2D1E),
                )
                .clip(RoundedCornerShape(scale.scalePx(16)))
                .background(AppColors.Card)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(scale.scalePx(16)))
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.scalePx(24), vertical = scale.scalePx(26)),
        ) {
            // Switching tabs also clears errorMsg, so an error from one mode is not left showing
            // under the other mode's fields. The phone number, code and password values are kept.
            Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(22))) {
                LoginTabItem("验证码登录", !byPwd.value, scale) {
                    byPwd.value = false
                    errorMsg.value = null
                }
                LoginTabItem("密码登录", byPwd.value, scale) {
                    byPwd.value = true
                    errorMsg.value = null
                }
            }
            Spacer(Modifier.height(scale.scalePx(24)))

            // 手机号输入
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scale.scalePx(46))
                    .clip(RoundedCornerShape(scale.scalePx(8)))
                    .background(Color.White)
                    .border(1.dp, Color(0xFFDDD5C6), RoundedCornerShape(scale.scalePx(8)))
                    .padding(horizontal = scale.scalePx(14)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "+86", color = AppColors.Ink, fontSize = scale.scaleSp(15))
                Box(
                    modifier = Modifier
                        .padding(horizontal = scale.scalePx(12))
                        .width(1.dp)
                        .height(scale.scalePx(18))
                        .background(Color(0xFFE6DDCC)),
                )
                // The placeholder is drawn first in the Box and the text field on top of it. The
                // placeholder disappears as soon as the field holds any character.
                Box(modifier = Modifier.weight(1f)) {
                    if (phone.value.isEmpty()) {
                        Text(text = "请输入手机号", color = Color(0xFFC9C0AE), fontSize = scale.scaleSp(15))
                    }
                    // The Phone keyboard type does not limit what can be typed. Only
                    // StringUtils.isPhone checks the value, in sendCode and submit. The "+86"
                    // label is display only and is not added to phone.value.
                    BasicTextField(
                        value = phone.value,
                        onValueChange = { phone.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = AppColors.Ink,
                            fontSize = scale.scaleSp(15),
                            fontFamily = GxSansFamily,
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        cursorBrush = SolidColor(AppColors.Primary),
                    )
                }
            }
            Spacer(Modifier.height(scale.scalePx(14)))

            // Only the fields for the active mode are composed. Values typed in the hidden field
            // stay in their state and come back when the user switches tabs.
            if (byPwd.value) {
                // 密码输入
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.scalePx(46))
                        .clip(RoundedCornerShape(scale.scalePx(8)))
                        .background(Color.White)
                        .border(1.dp, Color(0xFFDDD5C6), RoundedCornerShape(scale.scalePx(8)))
                        .padding(horizontal = scale.scalePx(14)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        if (pwd.value.isEmpty()) {
                            Text(text = "请输入密码", color = Color(0xFFC9C0AE), fontSize = scale.scaleSp(15))
                        }
                        // PasswordVisualTransformation masks only what is displayed. pwd.value
                        // holds the plain text that submit sends.
                        BasicTextField(
                            value = pwd.value,
                            onValueChange = { pwd.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = AppColors.Ink,
                                fontSize = scale.scaleSp(15),
                                fontFamily = GxSansFamily,
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            singleLine = true,
                            visualTransformation = PasswordVisualTransformation(),
                            cursorBrush = SolidColor(AppColors.Primary),
                        )
                    }
                }
                Spacer(Modifier.height(scale.scalePx(10)))
                // The End alignment applies within the card's Column, so this link sits on the
                // right under the password field.
                Text(
                    text = "忘记密码?",
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable { onNavigateResetPwd() },
                    color = AppColors.TextSecondary,
                    fontSize = scale.scaleSp(12),
                )
                Spacer(Modifier.height(scale.scalePx(12)))
            } else {
                // 验证码输入与发送按钮
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                ) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(scale.scalePx(46))
                            .clip(RoundedCornerShape(scale.scalePx(8)))
                            .background(Color.White)
                            .border(1.dp, Color(0xFFDDD5C6), RoundedCornerShape(scale.scalePx(8)))
                            .padding(horizontal = scale.scalePx(14)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(modifier = Modifier.weight(1f)) {
                            if (code.value.isEmpty()) {
                                Text(text = "验证码", color = Color(0xFFC9C0AE), fontSize = scale.scaleSp(15))
                            }
                            // NumberPassword only changes the keyboard. No visual transformation
                            // is set, so the digits stay visible, and any text is accepted as long
                            // as it is not blank.
                            BasicTextField(
                                value = code.value,
                                onValueChange = { code.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    color = AppColors.Ink,
                                    fontSize = scale.scaleSp(15),
                                    fontFamily = GxSansFamily,
                                ),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.Primary),
                            )
                        }
                    }
                    // Both conditions must hold. For example, countdown 0 with sending true still
                    // disables the button while the SMS request is in flight.
                    val canSend = countdown.value <= 0 && !sending.value
                    Box(
                        modifier = Modifier
                            .height(scale.scalePx(46))
                            .clip(RoundedCornerShape(scale.scalePx(8)))
                            .border(1.dp, AppColors.Primary, RoundedCornerShape(scale.scalePx(8)))
                            .clickable(enabled = canSend) { sendCode() }
                            .padding(horizontal = scale.scalePx(16)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // sending is checked first, so "发送中" shows while the request is in flight,
                        // then "45s" during the countdown, and otherwise the default label.
                        Text(
                            text = when {
                                sending.value -> "发送中"
                                countdown.value > 0 -> "${countdown.value}s"
                                else -> "获取验证码"
                            },
                            color = if (canSend) AppColors.Primary else AppColors.TextDisabled,
                            fontSize = scale.scaleSp(13),
                        )
                    }
                }
                // This spacing (22) takes the place of the password branch's 10 + link + 12, which
                // keeps the error line and button at a similar height in both modes.
                Spacer(Modifier.height(scale.scalePx(22)))
            }

            // Placed just above the login button, so one error line serves both modes and also
            // shows send failures.
            errorMsg.value?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = scale.scalePx(10)),
                    color = AppColors.Primary,
                    fontSize = scale.scaleSp(13),
                )
            }

            // 登录按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scale.scalePx(48))
                    .shadow(
                        10.dp,
                        RoundedCornerShape(scale.scalePx(24)),
                        ambientColor = Color(0x59B23A2E),
                        spotColor = Color(0xB3B23A2E),
                    )
                    .clip(RoundedCornerShape(scale.scalePx(24)))
                    .drawBehindGradient(
                        168f,
                        0f to Color(0xFFC0402F),
                        1f to Color(0xFFA5291F),
                    )
                    .clickable(enabled = !loading.value) { submit() },
                contentAlignment = Alignment.Center,
            ) {
                // The spinner replaces the label while the request runs. The Box keeps its fixed
                // 48 height, so the layout does not shift.
                if (loading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(scale.scalePx(22)),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = "登录 / 注册",
                        color = Color.White,
                        fontSize = scale.scaleSp(16),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSansFamily,
                    )
                }
            }
            Spacer(Modifier.height(scale.scalePx(14)))

            // 协议勾选
            Row {
                // then() chooses a filled background when agreed and an outline border otherwise.
                // The clip comes before both, so either one takes the rounded corners.
                Box(
                    modifier = Modifier
                        .padding(top = scale.scalePx(2))
                        .size(scale.scalePx(15))
                        .clip(RoundedCornerShape(scale.scalePx(4)))
                        .then(
                            if (agreed.value) Modifier.background(AppColors.Primary)
                            else Modifier.border(1.dp, Color(0xFFD2C8B6), RoundedCornerShape(scale.scalePx(4)))
                        )
                        .clickable { agreed.value = !agreed.value },
                    contentAlignment = Alignment.Center,
                ) {
                    if (agreed.value) {
                        Text(text = "✓", color = Color.White, fontSize = scale.scaleSp(10))
                    }
                }
                Spacer(Modifier.width(scale.scalePx(8)))
                // Only the two bracketed titles carry LinkAnnotation.Url ranges. The rest of the
                // sentence is plain text styled by the Text's colour.
                val agreement = buildAnnotatedString {
                    append("我已阅读并同意遵守")
                    withLink(
                        LinkAnnotation.Url(
                            "https://www.company.example/legal/agreement",
                            TextLinkStyles(style = SpanStyle(color = AppColors.Primary)),
                        )
                    ) {
                        append("《用户服务协议》")
                    }
                    append("与")
                    withLink(
                        LinkAnnotation.Url(
                            "https://www.company.example/legal/privacy",
                            TextLinkStyles(style = SpanStyle(color = AppColors.Primary)),
                        )
                    ) {
                        append("《隐私政策》")
                    }
                }
                // Tapping this sentence toggles agreement the same way the checkbox does, so the
                // checkbox and the text stay in sync through the one agreed state.
                Text(
                    text = agreement,
                    modifier = Modifier.clickable { agreed.value = !agreed.value },
                    color = AppColors.TextSecondary,
                    fontSize = scale.scaleSp(11.5f),
                    lineHeight = scale.scaleSp(17),
                )
            }
            Spacer(Modifier.height(scale.scalePx(10)))
        }
        Spacer(Modifier.height(scale.scalePx(30)))
    }
}

/**
 * One login-mode tab: a label, a small gap and an underline bar. The whole column is the click
 * target.
 */
@Composable
fun LoginTabItem(label: String, active: Boolean, scale: DensityScale, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        Text(
            text = label,
            color = if (active) AppColors.Ink else Color(0xFFA89E8C),
            fontSize = scale.scaleSp(17),
            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
            fontFamily = GxSerifFamily,
        )
        Spacer(Modifier.height(scale.scalePx(8)))
        // The underline is always laid out, and is transparent when inactive, so both tabs keep
        // the same height and switching does not move the content below.
        Box(
            modifier = Modifier
                .width(scale.scalePx(68))
                .height(scale.scalePx(2))
                .background(if (active) AppColors.Primary else Color.Transparent),
        )
    }
}
