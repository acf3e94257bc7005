/*
 * Draws a password-reset screen that holds no state of its own. The field values, the busy flags,
 * the countdown and the error text all come in as parameters, and every edit or tap goes back out
 * through a callback, so the caller owns state and validation. ForgotPasswordContent pairs a
 * fixed-width decorative panel with a flexible form area. ResetPasswordForm stacks a title, three
 * input fields, an optional error line, a submit button and a back link. The send-code and submit
 * controls disable themselves from sendingCode, secondsLeft and submitting, so the caller must
 * change those values to enable them again.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

// Two-pane layout: decorative hero panel on the left, reset form on the right.
@Composable
fun ForgotPasswordContent(phone: String, onPhoneChange: (String) -> Unit, code: String, onCodeChange: (String) -> Unit, newPassword: String, onNewPasswordChange: (String) -> Unit, submitting: Boolean, secondsLeft: Int, sendingCode: Boolean, errorMessage: String?, onSendCode: () -> Unit, onSubmit: () -> Unit, onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxSize().background(AppColors.Surface)) {
        HeroSection()
        // weight(1f, true) makes this Box fill all width the 600.dp hero leaves over, and the
        // 96.dp horizontal padding then insets the form from both sides.
        Box(modifier = Modifier.weight(1f, true).fillMaxHeight().background(AppColors.Surface).padding(horizontal = 96.dp)) {
            // CenterStart centres the form vertically but keeps it at the left edge, and every
            // parameter is passed through unchanged.
            ResetPasswordForm(phone = phone, onPhoneChange = onPhoneChange, code = code, onCodeChange = onCodeChange, newPassword = newPassword, onNewPasswordChange = onNewPasswordChange, submitting = submitting, secondsLeft = secondsLeft, sendingCode = sendingCode, errorMessage = errorMessage, onSendCode = onSendCode, onSubmit = onSubmit, onBack = onBack, modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth())
        }
    }
}

@Composable
private fun HeroSection() {
    // clipToBounds comes last so the oversized glyph below, which its offset pushes past the right
    // and bottom edges, is cut off at the panel instead of drawing over the form.
    Box(modifier = Modifier.width(600.dp).fillMaxHeight().drawBehindGradient(165f, 0f to AppColors.PrimarySoft, 0.58f to AppColors.Primary, 1f to AppColors.PrimaryDeep).clipToBounds()) {
        // lineHeight equals fontSize so the glyph's box is not made taller by extra line spacing,
        // and 0.07 alpha keeps it a faint watermark over the gradient.
        Text(text = "观", fontSize = 400.sp, color = Color.White.copy(alpha = 0.07f), fontFamily = GxCalligraphyFamily, lineHeight = 400.sp, modifier = Modifier.align(Alignment.TopEnd).offset(x = 90.dp, y = 130.dp))
        ResetBrandHeader(modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 64.dp))
    }
}

@Composable
private fun ResetBrandHeader(modifier: Modifier) {
    Column(modifier = modifier) {
        // clip comes before background so the translucent fill is rounded, and border is given the
        // same 18.dp shape so the outline follows those corners.
        Box(modifier = Modifier.size(70.dp).clip(RoundedCornerShape(18.dp)).background(Color.White.copy(alpha = 0.13f)).border(1.dp, Color(0xFFF2D79A).copy(alpha = 0.4f), RoundedCornerShape(18.dp)), contentAlignment = Alignment.Center) {
            // The 13.dp padding on each side leaves a 44.dp square for the logo inside the 70.dp
            // box, and Fit keeps the image's proportions inside it.
            Image(painter = painterResource(R.drawable.rail_logo_white), contentDescription = "青石书院", modifier = Modifier.fillMaxSize().padding(13.dp), contentScale = ContentScale.Fit)
        }
        // The height and aspectRatio fix the outer size first, and the top padding is applied
        // inside it, so the wordmark draws in the lower 32.dp of the 58.dp height (58 − 26).
        Image(painter = painterResource(R.drawable.brand_wordmark_white), contentDescription = "青石书院", modifier = Modifier.height(58.dp).aspectRatio(3.744681f).padding(top = 26.dp), contentScale = ContentScale.Fit)
        Text(text = "账号安全由手机号校验，重置后原设备需重新登录。", fontSize = 16.sp, color = Color(0xFFFFF4E6).copy(alpha = 0.8f), fontFamily = GxSerifFamily, modifier = Modifier.padding(top = 32.dp), lineHeight = 30.sp)
    }
}

@Composable
internal fun ResetPasswordForm(phone: String, onPhoneChange: (String) -> Unit, code: String, onCodeChange: (String) -> Unit, newPassword: String, onNewPasswordChange: (String) -> Unit, submitting: Boolean, secondsLeft: Int, sendingCode: Boolean, errorMessage: String?, onSendCode: () -> Unit, onSubmit: () -> Unit, onBack: () -> Unit, modifier: Modifier) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // clickable sits before padding, so the 14.dp end padding is also part of the touch
            // area of the back arrow.
            Text(text = "‹", fontSize = 22.sp, color = Color(0xFF3A352D), modifier = Modifier.clickable(onClick = onBack).padding(end = 14.dp))
            Text(text = "找回密码", fontSize = 28.sp, fontWeight = FontWeight.Bold, color = AppColors.Ink, fontFamily = GxSerifFamily)
        }
        Text(text = "用注册手机号验证身份后设置新密码", fontSize = 13.5.sp, color = AppColors.TextSecondary, modifier = Modifier.padding(top = 12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(top = 34.dp)) {
            PhoneNumberField(phone = phone, onPhoneChange = onPhoneChange)
            VerificationCodeField(code = code, onCodeChange = onCodeChange, secondsLeft = secondsLeft, sending = sendingCode, onSendCode = onSendCode)
            NewPasswordField(password = newPassword, onPasswordChange = onNewPasswordChange)
        }
        // The line is skipped only for null. An empty string still adds a blank Text with its
        // 10.dp top padding.
        if (errorMessage != null) { Text(text = errorMessage, fontSize = 13.5.sp, color = AppColors.Primary, modifier = Modifier.padding(top = 10.dp)) }
        // The caller's padding modifier is prepended, so the button's own size and clip are
        // applied inside that 30.dp top gap.
        ResetSubmitButton(submitting = submitting, onSubmit = onSubmit, modifier = Modifier.padding(top = 30.dp))
        // This link and the arrow in the header both call onBack, so either one leaves the screen
        // the same way.
        BackToLoginLink(onClick = onBack, modifier = Modifier.padding(top = 24.dp))
    }
}

@Composable
private fun PhoneNumberField(phone: String, onPhoneChange: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().height(56.dp).background(AppColors.Card).border(1.dp, AppColors.Border, RoundedCornerShape(14.dp)).clip(RoundedCornerShape(14.dp)).padding(horizontal = 18.dp), verticalAlignment = Alignment.CenterVertically) {
        // "+86" is only a fixed label. It is never added to phone, so onPhoneChange receives just
        // what the user types.
        Text(text = "+86", color = AppColors.Ink, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.width(14.dp))
        Box(modifier = Modifier.width(1.dp).height(22.dp).background(AppColors.Border))
        Spacer(modifier = Modifier.width(14.dp))
        Box(modifier = Modifier.weight(1f, true)) {
            // The placeholder sits in the same Box underneath the text field and vanishes as soon
            // as phone has any character.
            if (phone.isEmpty()) Text(text = "请输入注册手机号", color = PlaceholderGray, fontSize = 15.sp)
            // KeyboardType.Phone only chooses the keyboard. Nothing here filters characters or
            // limits length, so every raw edit is forwarded.
            BasicTextField(value = phone, onValueChange = { onPhoneChange(it) }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = AppColors.Ink, fontSize = 15.sp), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true, cursorBrush = SolidColor(AppColors.Primary))
        }
    }
}

@Composable
private fun VerificationCodeField(code: String, onCodeChange: (String) -> Unit, secondsLeft: Int, sending: Boolean, onSendCode: () -> Unit) {
    // The end padding is only 6.dp so the send button sits close to the field's rounded right
    // edge.
    Row(modifier = Modifier.fillMaxWidth().height(56.dp).background(AppColors.Card).border(1.dp, AppColors.Border, RoundedCornerShape(14.dp)).clip(RoundedCornerShape(14.dp)).padding(start = 18.dp, end = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f, true)) {
            if (code.isEmpty()) Text(text = "6 位验证码", color = PlaceholderGray, fontSize = 15.sp)
            // The placeholder promises 6 digits, but no length limit or digit filter is applied
            // here. Every edit goes straight to onCodeChange.
            BasicTextField(value = code, onValueChange = { onCodeChange(it) }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = AppColors.Ink, fontSize = 15.sp), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword), singleLine = true, cursorBrush = SolidColor(AppColors.Primary))
        }
        // The button can be tapped only when secondsLeft <= 0 and no send is running. For example,
        // secondsLeft = 45 disables it and shows "45s", while 0 with sending false enables it. Any
        // negative value counts as a finished countdown.
        Box(modifier = Modifier.height(42.dp).clip(RoundedCornerShape(11.dp)).background(AppColors.PrimarySoft).clickable(enabled = secondsLeft <= 0 && !sending, onClick = { onSendCode() }).padding(horizontal = 20.dp), contentAlignment = Alignment.Center) {
            // sending is checked first, so the sending label wins even while the countdown is
            // above zero. The colour uses the same condition as clickable, so the look always
            // matches whether a tap will work.
            Text(text = when { sending -> "发送中"; secondsLeft > 0 -> "${secondsLeft}s"; else -> "获取验证码" }, fontSize = 13.5.sp, fontWeight = FontWeight.Medium, color = if (secondsLeft <= 0 && !sending) AppColors.Primary else AppColors.TextWeak)
        }
    }
}

@Composable
private fun NewPasswordField(password: String, onPasswordChange: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().height(56.dp).background(AppColors.Card).border(1.dp, AppColors.Border, RoundedCornerShape(14.dp)).clip(RoundedCornerShape(14.dp)).padding(horizontal = 18.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The placeholder names an 8–20 length, but nothing here checks it, so the caller's
            // submit logic must enforce it.
            if (password.isEmpty()) Text(text = "设置 8-20 位新密码", color = PlaceholderGray, fontSize = 15.sp)
            // PasswordVisualTransformation masks only what is shown on screen. onPasswordChange
            // still receives the plain typed text.
            BasicTextField(value = password, onValueChange = { onPasswordChange(it) }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = AppColors.Ink, fontSize = 15.sp), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), singleLine = true, visualTransformation = PasswordVisualTransformation(), cursorBrush = SolidColor(AppColors.Primary))
        }
    }
}

@Composable
private fun ResetSubmitButton(submitting: Boolean, onSubmit: () -> Unit, modifier: Modifier) {
    // clip comes before the gradient so the fill has rounded corners. clickable is turned off
    // while submitting, so onSubmit cannot fire again until the caller sets submitting back to
    // false.
    Box(modifier = modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp)).drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)).clickable(enabled = !submitting, onClick = { onSubmit() }), contentAlignment = Alignment.Center) {
        // While submitting, the 22.dp spinner replaces the label, and the button keeps its 56.dp
        // height so the layout does not shift.
        if (submitting) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(text = "重 置 密 码", color = Color.White, fontSize = 16.5.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.65.sp)
        }
    }
}

@Composable
private fun BackToLoginLink(onClick: () -> Unit, modifier: Modifier) {
    // clickable is on the Text itself, so only the text's own bounds plus the caller's padding
    // respond to taps.
    Text(text = "想起密码了？返回登录", fontSize = 13.sp, color = AppColors.TextSecondary, modifier = modifier.clickable(onClick = onClick))
}

/**
 * This colour is shared by the placeholders of all three input fields, so changing it changes all
 * of them together.
 */
private val PlaceholderGray = Color(0xFFC2B8A4)
