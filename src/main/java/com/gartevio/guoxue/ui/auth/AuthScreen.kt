/*
 * Renders the login screen: a brand area beside or above a login form, with a phone field, a
 * password or SMS-code field, a submit button, an agreement checkbox and login options.
 * LoginScreen gathers its flat parameters into a LoginFormValues and a LoginFormActions and passes
 * them to LoginForm, which hands each field its value and callback. No composable here keeps state
 * of its own. Every edit, tap and toggle goes out through a callback, and the caller must send
 * updated values back for the screen to change. The layout mode picks a wide split view or a
 * narrow scrolling column around the same form.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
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
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.gxHoverFill
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Colour for every field placeholder in this file, so the hint text reads weaker than the entered
 * text styled with AppColors.Ink.
 */
private val PlaceholderGray = Color(0xFFC2B8A4)

/**
 * Checkbox plus agreement sentence. Both the box and the text call onToggle, so a tap on either
 * flips the value the caller holds. The two bracketed titles are URL links in the annotated
 * string.
 */
@Composable
fun AgreementRow(checked: Boolean, onToggle: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // When checked the box is filled and shows a tick; when unchecked it is only outlined.
        // Both use the same 5dp corner radius as the clip, so the outline follows the clipped
        // shape.
        Box(
            modifier = Modifier.padding(top = 2.dp).size(17.dp).clip(RoundedCornerShape(5.dp))
                .then(if (checked) Modifier.background(AppColors.Primary) else Modifier.border(1.5.dp, AppColors.Primary, RoundedCornerShape(5.dp)))
                .clickable { onToggle() },
            contentAlignment = Alignment.Center,
        ) {
            if (checked) Text("✓", color = Color.White, fontSize = 10.sp)
        }
        val text = buildAnnotatedString {
            append("我已阅读并同意 ")
            withLink(LinkAnnotation.Url("https://www.app.example/legal/agreement", TextLinkStyles(SpanStyle(color = AppColors.Primary)))) {
                append("《用户协议》")
            }
            append(" 与 ")
            withLink(LinkAnnotation.Url("https://www.app.example/legal/privacy", TextLinkStyles(SpanStyle(color = AppColors.Primary)))) {
                append("《隐私政策》")
            }
        }
        Text(
            text,
            modifier = Modifier.clickable { onToggle() },
            color = AppColors.TextSecondary,
            fontSize = 12.5.sp,
            fontFamily = GxSansFamily,
            lineHeight = 23.125.sp,
        )
    }
}

/**
 * Row of login links. The second link always names the mode the user is not in, and the help text
 * is pushed to the far end.
 */
@Composable
fun LoginOptions(byPwd: Boolean, onForgot: () -> Unit, onSelectTab: (Boolean) -> Unit, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(26.dp)) {
        Text("找回密码", modifier = Modifier.clickable { onForgot() }, color = AppColors.Primary, fontSize = 13.sp, fontFamily = GxSansFamily)
        // The tap reports the opposite mode, e.g. byPwd = true shows the code-login label and
        // sends false. The caller must store that value for the form to switch fields.
        Text(
            text = if (byPwd) "验证码登录" else "密码登录",
            modifier = Modifier.clickable { onSelectTab(!byPwd) },
            color = AppColors.TextSecondary,
            fontSize = 13.sp,
            fontFamily = GxSansFamily,
        )
        // The weighted spacer takes all leftover width, so the first two links stay on the left
        // and the last text sits against the right edge.
        Spacer(Modifier.weight(1f))
        Text("遇到问题？联系客服", modifier = Modifier.alpha(0.55f), color = AppColors.TextSecondary, fontSize = 13.sp, fontFamily = GxSansFamily)
    }
}

/**
 * Compact brand strip for the stacked layout: a fixed 108dp gradient band holding the logo tile
 * and the wordmark.
 */
@Composable
fun BrandLogo() {
    Row(
        modifier = Modifier.fillMaxWidth().height(108.dp)
            .drawBehindGradient(165f, *arrayOf(0.00f to AppColors.Gold, 0.58f to AppColors.Primary, 1.00f to AppColors.Brown))
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(52.dp).clip(RoundedCornerShape(14.dp))
                .background(Color.White.copy(alpha = 0.13f))
                .border(1.dp, Color(0xFFF2D79A).copy(alpha = 0.4f), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painterResource(R.drawable.rail_logo_white),
                "示例品牌",
                Modifier.fillMaxSize().padding(9.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // aspectRatio makes width follow height, so the 34dp height gives a width of about 34 ×
        // 3.744681 ≈ 127dp. ContentScale.Fit keeps the image's own proportions inside that box.
        Image(
            painterResource(R.drawable.brand_wordmark_white),
            "示例品牌",
            Modifier.height(34.dp).aspectRatio(3.744681f),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Fixed 600dp brand panel used on the left side of the split layout. A very large faint glyph sits
 * behind the brand header.
 */
@Composable
fun HeroPanel() {
    Box(
        modifier = Modifier.width(600.dp).fillMaxHeight()
            .drawBehindGradient(165f, *arrayOf(0.00f to AppColors.Gold, 0.58f to AppColors.Primary, 1.00f to AppColors.Brown))
            .clipToBounds(),
    ) {
        // The glyph is anchored top-end and offset 90dp right and 60dp down, so part of it lies
        // outside the panel. The clipToBounds on the Box cuts that part off, so it cannot paint
        // over the form pane next to it.
        Text(
            "观",
            modifier = Modifier.align(Alignment.TopEnd).offset(90.dp, 60.dp),
            color = Color.White.copy(alpha = 0.07f),
            fontSize = 420.sp,
            fontFamily = GxCalligraphyFamily,
            lineHeight = 420.sp,
        )
        BrandHeader(Modifier.align(Alignment.CenterStart).padding(horizontal = 64.dp))
    }
}

/**
 * Larger brand block for the hero panel: the logo tile, the wordmark, a thin divider with stacked
 * Latin text, a two-line motto and a line of topics. The blocks are spaced by top padding.
 */
@Composable
fun BrandHeader(modifier: Modifier) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier.size(78.dp).clip(RoundedCornerShape(20.dp))
                .background(Color.White.copy(alpha = 0.13f))
                .border(1.dp, Color(0xFFF2D79A).copy(alpha = 0.4f), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painterResource(R.drawable.rail_logo_white),
                "示例品牌",
                Modifier.fillMaxSize().padding(14.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // The 66dp height sets the width (≈ 66 × 3.744681 ≈ 247dp) before the 30dp top padding is
        // applied. The image therefore draws in the lower 36dp, and the padding serves as the gap
        // below the logo tile.
        Image(
            painterResource(R.drawable.brand_wordmark_white),
            "示例品牌",
            Modifier.height(66.dp).aspectRatio(3.744681f).padding(top = 30.dp),
            contentScale = ContentScale.Fit,
        )
        Row(
            modifier = Modifier.padding(top = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.width(1.dp).height(40.dp).background(Color(0xFFF2D79A).copy(alpha = 0.5f)))
            Text(
                "EXAMPLE\nBRAND",
                color = Color(0xFFFFF4E6).copy(alpha = 0.72f),
                fontSize = 12.sp,
                fontFamily = GxSansFamily,
                letterSpacing = 4.08.sp,
                lineHeight = 24.sp,
            )
        }
        Text(
            "观天之道，执天之行。\n治易不尚玄谈，以象数明其理。",
            modifier = Modifier.widthIn(max = 400.dp).padding(top = 44.dp),
            color = Color(0xFFFFF4E6).copy(alpha = 0.86f),
            fontSize = 17.sp,
            fontFamily = GxSerifFamily,
            lineHeight = 35.7.sp,
        )
        Text(
            "奇门遁甲 · 八字命理 · 杨公风水 · 紫微斗数 · 择日",
            modifier = Modifier.padding(top = 40.dp),
            color = Color(0xFFFFF0E1).copy(alpha = 0.55f),
            fontSize = 12.5.sp,
            fontFamily = GxSansFamily,
            letterSpacing = 0.75.sp,
        )
    }
}

/**
 * Code field with an inline send button. The caller owns the text, the countdown and the in-flight
 * flag. This composable only reflects them and gates the send tap.
 */
@Composable
fun CodeInput(code: String, onCodeChange: (String) -> Unit, countdown: Int, sending: Boolean, onSend: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
            .padding(start = 18.dp, end = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder and the text field share one Box, so the hint is drawn under the field
        // only while code is empty and disappears with the first character. The field itself has
        // no background to hide it.
        Box(Modifier.weight(1f)) {
            if (code.isEmpty()) Text("请输入 6 位验证码", color = PlaceholderGray, fontSize = 15.sp, fontFamily = GxSansFamily)
            BasicTextField(
                value = code,
                onValueChange = { onCodeChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = AppColors.Ink, fontSize = 15.sp, fontFamily = GxSansFamily),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.Primary),
            )
        }
        // Sending is only possible when no countdown runs and no request is in flight
        val canSend = countdown <= 0 && !sending
        // A disabled clickable ignores taps, so onSend cannot fire again while a request is
        // pending or the countdown is above zero.
        Box(
            modifier = Modifier.height(42.dp).clip(RoundedCornerShape(11.dp))
                .gxHoverFill(AppColors.PrimarySoft, Color(0xFFFAE6E0.toInt()), true)
                .clickable(enabled = canSend) { onSend() }
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label checks sending first, then countdown. For example, sending = false and
            // countdown = 42 shows "42s" in the weak colour. A countdown of 0 or below with
            // nothing sending shows the send label in the primary colour, which is the same
            // condition as canSend.
            Text(
                text = if (sending) "发送中" else if (countdown > 0) "${countdown}s" else "获取验证码",
                color = if (countdown <= 0 && !sending) AppColors.Primary else AppColors.TextWeak,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSansFamily,
            )
        }
    }
}

/**
 * Form body shared by both layouts. The phone field is always present, and byPwd swaps in either
 * the password field or the code field below it. Children appear in a fixed top-to-bottom order:
 * title, hint, fields, optional error, submit, agreement, options.
 */
@Composable
fun LoginForm(state: LoginFormValues, actions: LoginFormActions, onForgotPwd: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text("登录", color = AppColors.Ink, fontSize = 30.sp, fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        Text(
            "未注册的手机号将自动创建示例品牌账号",
            modifier = Modifier.padding(top = 10.dp),
            color = AppColors.TextSecondary,
            fontSize = 13.5.sp,
            fontFamily = GxSansFamily,
        )
        Column(modifier = Modifier.padding(top = 36.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            PhoneInput(state.phone, actions.onPhoneChange)
            if (state.byPwd) {
                PasswordInput(state.pwd, actions.onPwdChange)
            } else {
                CodeInput(state.code, actions.onCodeChange, state.countdown, state.sending, actions.onSendCode)
            }
        }
        // A null errorMsg adds no row at all, so the submit button moves up by the error text's
        // height when there is no error.
        state.errorMsg?.let {
            Text(it, modifier = Modifier.padding(top = 10.dp), color = AppColors.Primary, fontSize = 13.5.sp, fontFamily = GxSansFamily)
        }
        SubmitButton(state.loading, actions.onSubmit, Modifier.padding(top = 28.dp))
        AgreementRow(state.agreed, actions.onToggleAgreed, Modifier.padding(top = 20.dp))
        LoginOptions(state.byPwd, onForgotPwd, actions.onSelectTab, Modifier.padding(top = 30.dp))
    }
}

/**
 * Entry point for the login UI. It turns the flat parameter list into the form's value and action
 * bundles, then picks a layout from mode and overlays a close mark in the top-end corner.
 */
@Composable
fun LoginScreen(
    mode: LayoutMode, agreed: Boolean, phone: String, code: String, pwd: String,
    byPwd: Boolean, sending: Boolean, countdown: Int, loading: Boolean, errorMsg: String?,
    onSelectTab: (Boolean) -> Unit, onPhoneChange: (String) -> Unit, onCodeChange: (String) -> Unit, onPwdChange: (String) -> Unit, onToggleAgreed: () -> Unit,
    onSendCode: () -> Unit, onSubmit: () -> Unit, onForgotPwd: () -> Unit,
    onWechatClick: () -> Unit,
    onSkip: () -> Unit,
) {
    // These are positional constructor calls, so each argument must stay in the order of the
    // class's parameters. Swapping two same-typed values, such as two Strings or two Booleans,
    // would still compile but feed the wrong field. onForgotPwd is not part of the action bundle
    // and goes to LoginForm separately.
    val state = LoginFormValues(byPwd, phone, code, pwd, agreed, loading, countdown, sending, errorMsg)
    val actions = LoginFormActions(onSelectTab, onPhoneChange, onCodeChange, onPwdChange, onToggleAgreed, onSendCode, onSubmit, onWechatClick)
    Box(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
        // In SPLIT mode the hero takes its fixed 600dp and the form pane takes the remaining width
        // through weight(1f). Every other mode stacks the strip and the form in one scrolling
        // column.
        if (mode == LayoutMode.SPLIT) {
            Row(modifier = Modifier.fillMaxSize()) {
                HeroPanel()
                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight().background(AppColors.Page).padding(horizontal = 96.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LoginForm(state, actions, onForgotPwd)
                }
            }
        } else {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                BrandLogo()
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                    // The width cap applies before the padding, so the form plus its 32dp side
                    // padding fits within 480dp. The centred Box keeps it in the middle on wider
                    // screens.
                    LoginForm(
                        state, actions, onForgotPwd,
                        Modifier.widthIn(max = 480.dp).padding(horizontal = 32.dp).padding(top = 40.dp, bottom = 40.dp),
                    )
                }
            }
        }
        // As the Box's last child, the close mark is drawn above both layouts and stays outside
        // the scrolling column, so it does not scroll away. In the stacked layout it sits over the
        // gradient strip, so it is drawn in near-white; in the split layout it sits on the page
        // background and uses the secondary text colour.
        Text(
            "✕",
            modifier = Modifier.align(Alignment.TopEnd).padding(20.dp).clickable { onSkip() },
            color = if (mode == LayoutMode.SPLIT) AppColors.TextSecondary else Color.White.copy(alpha = 0.85f),
            fontSize = 18.sp,
            fontFamily = GxSansFamily,
        )
    }
}

/**
 * Phone field with a fixed +86 prefix and a thin divider. The prefix is plain text and is not part
 * of the phone value passed to onPhoneChange.
 */
@Composable
fun PhoneInput(phone: String, onPhoneChange: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("+86", color = AppColors.Ink, fontSize = 14.5.sp, fontWeight = FontWeight.Medium, fontFamily = GxSansFamily)
        Box(Modifier.width(1.dp).height(22.dp).background(AppColors.Border))
        // Same overlay as the code field: the placeholder shows only while phone is empty, and the
        // Phone keyboard type asks the input method for a dial-style keypad.
        Box(Modifier.weight(1f)) {
            if (phone.isEmpty()) Text("请输入手机号", color = PlaceholderGray, fontSize = 15.sp, fontFamily = GxSansFamily)
            BasicTextField(
                value = phone,
                onValueChange = { onPhoneChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = AppColors.Ink, fontSize = 15.sp, fontFamily = GxSansFamily),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.Primary),
            )
        }
    }
}

/**
 * Password field. PasswordVisualTransformation masks only what is drawn, so the string passed to
 * onPwdChange and held by the caller is the plain text.
 */
@Composable
fun PasswordInput(password: String, onPwdChange: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            if (password.isEmpty()) Text("请输入密码", color = PlaceholderGray, fontSize = 15.sp, fontFamily = GxSansFamily)
            BasicTextField(
                value = password,
                onValueChange = { onPwdChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = AppColors.Ink, fontSize = 15.sp, fontFamily = GxSansFamily),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                cursorBrush = SolidColor(AppColors.Primary),
            )
        }
    }
}

/**
 * Gradient submit button that shows a spinner in place of its label while loading.
 */
@Composable
fun SubmitButton(loading: Boolean, onSubmit: () -> Unit, modifier: Modifier) {
    // The shadow comes before the clip in the chain, so it is laid out around the rounded shape
    // and is not cut off by the clip that follows.
    Box(
        modifier = modifier.fillMaxWidth().height(56.dp)
            .shadow(
                10.dp,
                RoundedCornerShape(14.dp),
                spotColor = Color(0xFFA5291F).copy(alpha = 0.5f),
                ambientColor = Color(0xFFA5291F).copy(alpha = 0.3f),
            )
            .clip(RoundedCornerShape(14.dp))
            .drawBehindGradient(168f, *arrayOf(0.00f to Color(0xFFC0402F), 1.00f to Color(0xFFA5291F)))
            .hoverLift()
            .clickable(enabled = !loading) { onSubmit() },
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(
                "登 录",
                color = Color.White,
                fontSize = 16.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSansFamily,
                letterSpacing = 1.65.sp,
            )
        }
    }
}
