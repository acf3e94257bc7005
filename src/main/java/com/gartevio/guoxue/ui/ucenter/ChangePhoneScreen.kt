/*
 * Renders a screen for rebinding the account's phone number: it shows the currently bound number,
 * collects a new number and an SMS code, and submits both through AuthRepo. Local Compose state
 * holds the inputs, two in-flight flags and a resend countdown, and derived booleans recomputed on
 * every recomposition decide which controls are tappable. Fetching the code must come before
 * submitting, because the server-side check needs the code sent to the new number; the UI itself
 * only requires a plausible phone and at least four code characters. On success the screen
 * refreshes user info and pops itself off the navigation stack.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.changePhone
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 更换手机号。
 *
 * 文案严格保留：
 * - "当前绑定：" 前缀，后面跟 mask 后的号码
 * - "新手机号"
 * - "请输入 11 位手机号"
 * - "验证码"
 * - "6 位验证码"
 * - "确认更换" / "提交中…"
 * - "获取验证码" / "${countdown}s"
 */
@Composable
fun ChangePhoneScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null until the first refresh succeeds with data, so the header is built from an empty
    // tel in the meantime and is never updated if the request fails.
    var user by remember { mutableStateOf<UserInfo?>(null) }
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // Set while an SMS request is in flight; it is part of sendEnabled, so repeated taps cannot
    // fire several sends at once.
    var sending by remember { mutableStateOf(false) }
    var saving by remember { mutableStateOf(false) }
    // Seconds left before another code may be requested; zero means the send link is available
    // (subject to the other conditions).
    var countdown by remember { mutableStateOf(0) }

    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val r = AuthRepo.refreshUserInfo()
        if (r.isSuccess) {
            r.data?.let { user = it }
        }
    }
    // 每秒递减一次，直到归零
    LaunchedEffect(countdown) {
        // Because the effect is keyed on countdown, each decrement changes the key, cancels this
        // run and starts a new one, which forms a loop: 60 waits one second and becomes 59, and so
        // on, until a run sees 0 and stops. Leaving the screen cancels the pending delay.
        if (countdown > 0) {
            delay(1000)
            countdown -= 1
        }
    }
    // Only length and the leading "1" are checked, not that every character is a digit; "1"
    // followed by ten digits passes, while ten characters, or eleven starting with "2", fail.
    val phoneOk = phone.length == 11 && phone.startsWith("1")

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        TopBar(title = "更换手机号", onBack = { nav.pop() })
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.scalePx(14)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(13)),
        ) {
            // The bound number is shown in masked form from user.tel, with null treated as an
            // empty string.
            Text(
                "当前绑定：" + maskPhone(user?.tel.orEmpty()), fontSize = s.scaleSp(13f),
                color = AppColors.TextSecondary,
                modifier = Modifier.padding(horizontal = s.scalePx(18)),
            )
            SettingsCard {
                Column {
                    // 手机号输入
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(14), vertical = s.scalePx(14)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "新手机号", fontSize = s.scaleSp(13.5f), color = AppColors.Ink,
                            modifier = Modifier.width(s.scalePx(76)),
                        )
                        Box(modifier = Modifier.weight(1f)) {
                            // The placeholder is drawn in the same Box beneath the field and
                            // disappears as soon as any character is typed.
                            if (phone.isEmpty()) {
                                Text("请输入 11 位手机号", fontSize = s.scaleSp(13f), color = AppColors.TextWeak)
                            }
                            BasicTextField(
                                value = phone,
                                onValueChange = { phone = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(color = AppColors.Ink, fontSize = s.scaleSp(14f)),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.Primary),
                            )
                        }
                    }
                    // A one-dp divider inset on the start side, separating the phone row from the
                    // code row.
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(start = s.scalePx(14)).height(1.dp)
                            .background(Color(0xFFF1E9DB)),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(14), vertical = s.scalePx(14)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "验证码", fontSize = s.scaleSp(13.5f), color = AppColors.Ink,
                            modifier = Modifier.width(s.scalePx(76)),
                        )
                        Box(modifier = Modifier.weight(1f)) {
                            if (code.isEmpty()) {
                                Text("6 位验证码", fontSize = s.scaleSp(13f), color = AppColors.TextWeak)
                            }
                            BasicTextField(
                                value = code,
                                onValueChange = { code = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(color = AppColors.Ink, fontSize = s.scaleSp(14f)),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.Primary),
                            )
                        }
                        // Three conditions must all hold: a phone that passes phoneOk, no
                        // countdown running, and no send in progress. For example, during the ten
                        // seconds after a successful send, countdown is 50 and the link stays
                        // disabled.
                        val sendEnabled = phoneOk && countdown == 0 && !sending
                        // While counting, the label becomes the remaining seconds, such as "42s",
                        // in place of the request text.
                        val sendLabel = if (countdown > 0) "${countdown}s" else "获取验证码"
                        Text(
                            sendLabel, fontSize = s.scaleSp(12.5f),
                            color = if (sendEnabled) AppColors.Primary else AppColors.TextWeak,
                            modifier = Modifier.clickable(enabled = sendEnabled) {
                                // The flag is cleared after the suspend call returns, whatever the
                                // result, so a failed send re-enables the link right away without
                                // starting a countdown.
                                scope.launch {
                                    sending = true
                                    val r = AuthRepo.sendSms(phone)
                                    sending = false
                                    if (r.isSuccess) {
                                        // Starting the countdown here triggers the countdown
                                        // effect above, which then ticks once per second down to
                                        // zero.
                                        countdown = 60
                                    } else {
                                        // On failure the repository's message is shown as is, with
                                        // no fallback text, unlike the submit path.
                                        android.widget.Toast.makeText(context, r.msg, android.widget.Toast.LENGTH_SHORT).show()
                                    }
                                }
                            },
                        )
                    }
                }
            }
            // The code threshold is four characters, so the button can enable before all six
            // placeholder digits are typed; saving blocks a second submit while the first is
            // pending.
            val submitEnabled = phoneOk && code.length >= 4 && !saving
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(18)).height(s.scalePx(46))
                    .clip(RoundedCornerShape(s.scalePx(23)))
                    .background(if (submitEnabled) AppColors.Primary else Color(0xFFD8CDBA))
                    .clickable(enabled = submitEnabled) {
                        // saving drives both the disabled state and the "提交中…" label for the
                        // duration of the request.
                        scope.launch {
                            saving = true
                            val r = AuthRepo.changePhone(phone, code)
                            saving = false
                            if (r.isSuccess) {
                                // A blank server message falls back to a fixed success text; the
                                // failure branch below does the same with its own fallback.
                                android.widget.Toast.makeText(context, r.msg.ifBlank { "手机号已更新" }, android.widget.Toast.LENGTH_SHORT).show()
                                // This call is suspended until it completes, and its result is not
                                // checked, before the screen pops; the local user state is not
                                // updated here.
                                AuthRepo.refreshUserInfo()
                                nav.pop()
                            } else {
                                android.widget.Toast.makeText(context, r.msg.ifBlank { "更换失败" }, android.widget.Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The label follows saving, so it switches back to the confirm text as soon as the
                // request returns, success or not.
                Text(
                    if (saving) "提交中…" else "确认更换",
                    fontSize = s.scaleSp(15f), color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(s.scalePx(2)))
            // Explains that the code goes to the new number and that the change applies to login
            // across several apps that share one account.
            Text(
                "验证码会发送到新手机号。更换后，青禾书院、青禾星盘、青禾日历都用新号登录——三个 App 共用同一个账号。",
                fontSize = s.scaleSp(11f), color = AppColors.TextWeak,
                lineHeight = s.scaleSp(19f),
                modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(24)),
            )
        }
    }
}
