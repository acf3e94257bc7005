/*
 * Renders four profile-area screens: about, account security, profile editing, and help with
 * feedback. They share the card and row helpers defined at the top. The about, account and profile
 * screens check AdaptiveLayout for the settings family; on a wide layout each hands its state and
 * callbacks to SettingsRoute, AccountNavHost or ProfileScreen instead of drawing its own column.
 * Their dialogs are declared after that branch, so they appear in either layout. User data comes
 * from AuthRepo.refreshUserInfo when a screen enters composition and is replaced by profile saves.
 * Network work runs in coroutine scopes tied to the composition, and the support screen reloads
 * the user's own feedback after each successful submit.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ApiRequestHelper
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.FeedbackItem
import com.gartevio.guoxue.data.feedbackMineFetch
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.AdaptiveLayout
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

// About · Account · Profile Edit · Support screens.

@Composable
internal fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
    // Wraps content in the shared rounded settings card, and the modifier order matters. Padding
    // comes first, so the 18-unit horizontal inset sits outside the card. Clip comes before
    // background, so the fill takes the rounded corners. The border uses the same scaled corner
    // shape, so outline and fill line up.
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth()
            .padding(horizontal = s.scalePx(18))
            .clip(RoundedCornerShape(s.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(14)))
    ) { content() }
}

/**
 * One row of a settings card: the title takes all spare width, then an optional value in the given
 * colour, then a chevron that is always drawn. A null onClick leaves the row without a clickable
 * modifier, so it gets no ripple or touch handling. Every call in this file passes a lambda.
 */
@Composable
private fun SettingsItem(
    title: String,
    value: String,
    showDivider: Boolean = true,
    color: Color = AppColors.TextWeak,
    onClick: (() -> Unit)?
) {
    val s = rememberDesignScale()
    Column {
        // Clickable is applied before padding, so the whole padded row, not only the text, is the
        // touch target.
        Row(
            Modifier.fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = s.scalePx(14), vertical = s.scalePx(14)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(13.5))
            // A blank value, whether empty or whitespace only, drops the value text entirely. The
            // spacer and chevron then follow the weighted title directly.
            if (!value.isBlank()) Text(value, color = color, fontSize = s.scaleSp(12))
            Spacer(Modifier.width(s.scalePx(8)))
            Text("›", color = Color(0xFFCDC2AE), fontSize = s.scaleSp(16))
        }
        // The divider is inset from the start by the same 14-unit padding as the text. Callers
        // turn it off on the last row of a card so no extra line runs along the card's bottom
        // border.
        if (showDivider) {
            Box(Modifier.fillMaxWidth().padding(start = s.scalePx(14)).height(1.dp).background(Color(0xFFF1E9DB)))
        }
    }
}

/**
 * The about page shows the app mark, the version name read from the package manager, and rows for
 * update check, contact and the terms document. On wide layouts the same state and the update
 * callback go to SettingsRoute instead.
 */
@Composable
fun AboutScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    // Read once when the screen enters composition. runCatching turns a failed lookup into null,
    // which the header later shows as "-".
    val info = remember {
        runCatching { ctx.packageManager.getPackageInfo(ctx.packageName, 0) }.getOrNull()
    }
    // True while an update-check coroutine is running. It blocks repeat checks and switches the
    // update row's value to 检查中….
    var checking by remember { mutableStateOf(false) }
    // Which detail pane the wide layout shows; null means none. The state lives here and is passed
    // to SettingsRoute together with a setter and a clearer.
    var paneDetail by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()

    // Ignores taps while a check is already running.
    fun checkUpdate() {
        if (!checking) {
            checking = true
            // The scope belongs to this composition, so leaving the screen cancels a running
            // check. checking is reset only after checkAppUpdate returns.
            scope.launch {
                checkAppUpdate(ctx)
                checking = false
            }
        }
    }

    // Only the settings-family wide layout delegates; every other mode draws the single-column
    // page below.
    if (AdaptiveLayout.usesWideLayout(AdaptiveLayout.RouteType.SETTINGS_FAMILY, LocalGxLayoutMode.current)) {
        // ::checkUpdate passes the local function itself, so the wide layout's update action goes
        // through the same checking guard.
        SettingsRoute(nav, checking, ::checkUpdate, paneDetail, { paneDetail = it }, { paneDetail = null })
    } else {
        Column(Modifier.fillMaxSize().background(AppColors.Page)) {
            TopBar("关于我们", onBack = { nav.pop() })
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.scalePx(22)),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(13)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    Modifier.size(s.scalePx(72))
                        .clip(RoundedCornerShape(s.scalePx(18)))
                        .drawBehindGradient(160f, 0f to Color(0xFF8F2C22), 1f to Color(0xFFB23A2E)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("观", color = AppColors.GoldBright, fontSize = s.scaleSp(38), fontFamily = GxCalligraphyFamily)
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "云樵书院",
                        color = AppColors.Ink,
                        fontSize = s.scaleSp(20),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSerifFamily
                    )
                    Spacer(Modifier.height(s.scalePx(4)))
                    Text("YUNQIAO SHUYUAN", color = AppColors.TextWeak, fontSize = s.scaleSp(9), letterSpacing = s.scaleSp(2.7))
                    Spacer(Modifier.height(s.scalePx(8)))
                    // Both a failed package lookup and a missing versionName fall back to "-",
                    // which renders as "版本 v -".
                    val versionName = info?.versionName ?: "-"
                    Text("版本 v $versionName", color = AppColors.TextSecondary, fontSize = s.scaleSp(11.5))
                }
                Text("中正以观，知常达变", color = AppColors.InkSoft, fontSize = s.scaleSp(14), fontFamily = GxSerifFamily)
                Text("做有据可依的国学教育", color = AppColors.TextWeak, fontSize = s.scaleSp(11.5))
                Spacer(Modifier.height(s.scalePx(4)))
                SettingsCard {
                    // While idle the value is empty, which SettingsItem hides. While checking is
                    // true it reads 检查中….
                    SettingsItem("检查更新", if (checking) "检查中…" else "") { checkUpdate() }
                    SettingsItem("联系我们", "客服 / 商务") { nav.push(NavDestination.Support) }
                    // This is the card's last row, so its divider is off. The URL comes from
                    // WebUrls for the TERMS document and opens in whatever app handles it.
                    SettingsItem("服务协议与隐私政策", "", showDivider = false) {
                        openUrl(ctx, WebUrls.legalUrlFor(LegalDocs.TERMS))
                    }
                }
                Spacer(Modifier.weight(1f))
                Text(
                    "Copyright © 2026 云樵书院 · 内容仅供文化学习与研究",
                    Modifier.fillMaxWidth().padding(horizontal = s.scalePx(30), vertical = s.scalePx(10)),
                    color = AppColors.TextWeak,
                    fontSize = s.scaleSp(10),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Account and security page with rows for phone, password reset, legal links and account deletion.
 * The two-step deletion dialog is drawn after the layout branch, so it appears over either the
 * single-column page or AccountNavHost.
 */
@Composable
fun AccountScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    var user by remember { mutableStateOf<UserInfo?>(null) }
    // Kept as a MutableState object, not only as a delegated var. That lets the same state be
    // handed to DeleteAccountAction, which can then close the dialog itself.
    val deleteConfirmState = remember { mutableStateOf(false) }
    var showDeleteConfirm by deleteConfirmState
    var paneDetail by remember { mutableStateOf<String?>(null) }

    // Runs once when the screen enters composition. user stays null until a successful response
    // carries data, and a failure leaves it unchanged.
    LaunchedEffect(Unit) {
        val res = AuthRepo.refreshUserInfo()
        if (res.isSuccess) {
            res.data?.let { user = it }
        }
    }

    if (AdaptiveLayout.usesWideLayout(AdaptiveLayout.RouteType.SETTINGS_FAMILY, LocalGxLayoutMode.current)) {
        // The wide host receives the current user and a callback that only raises
        // showDeleteConfirm; the dialog itself is drawn further down by this screen.
        AccountNavHost(nav, user, { showDeleteConfirm = true }, paneDetail, { paneDetail = it }, { paneDetail = null })
    } else {
        Column(Modifier.fillMaxSize().background(AppColors.Page)) {
            TopBar("账号与安全", onBack = { nav.pop() })
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.scalePx(14)),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(13))
            ) {
                SettingsCard {
                    // Before the user loads, tel is treated as "", which maskPhone shows as 未绑定.
                    SettingsItem("手机号", maskPhone(user?.tel ?: "")) {
                        nav.push(NavDestination.ChangePhone)
                    }
                    SettingsItem("登录密码", "可重置", showDivider = false) {
                        nav.push(NavDestination.ResetPwd)
                    }
                }
                SettingsCard {
                    SettingsItem("隐私政策", "") {
                        openUrl(ctx, WebUrls.legalUrlFor(LegalDocs.PRIVACY))
                    }
                    SettingsItem("用户协议", "") {
                        openUrl(ctx, WebUrls.legalUrlFor(LegalDocs.TERMS))
                    }
                    SettingsItem("注销账号", "", showDivider = false, color = AppColors.Primary) {
                        showDeleteConfirm = true
                    }
                }
                Text(
                    "注销后已购课程、学习记录与证书将不可恢复。",
                    Modifier.fillMaxWidth().padding(horizontal = s.scalePx(30)),
                    color = AppColors.TextWeak,
                    fontSize = s.scaleSp(11),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // step and code are remembered inside this branch. When the dialog closes they leave
    // composition, so each reopening starts again at step 1 with an empty code.
    if (showDeleteConfirm) {
        // 1 is the warning step and 2 the code-entry step; the confirm button's label and action
        // follow it. On step 2 the button passes codeState and deleteConfirmState to
        // DeleteAccountAction in a new coroutine.
        var step by remember { mutableStateOf(1) }
        val codeState = remember { mutableStateOf("") }
        var code by codeState
        val scope = rememberCoroutineScope()
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    if (step == 1) {
                        // Switching to step 2 before the SMS request returns shows the code field
                        // at once.
                        step = 2
                        scope.launch {
                            // The code goes to the account's own bound number through sendSmsSelf.
                            // The wrapped result's isSuccess and msg decide what happens next.
                            val res = AuthRepo.safeCall { AuthRepo.api.sendSmsSelf() }
                            // A failed send goes back to step 1 so the user can try again.
                            if (!res.isSuccess) {
                                step = 1
                                // A blank server message is replaced by the generic 发送失败 text.
                                Toast.makeText(ctx, res.msg.ifBlank { "发送失败" }, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else scope.launch { DeleteAccountAction(ctx, nav, codeState, deleteConfirmState) }
                }) { Text(if (step == 1) "确认" else "提交注销") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) { Text("取消") }
            },
            title = { Text("注销账号") },
            text = {
                if (step == 1) {
                    Text("注销后已购课程、学习记录与证书将不可恢复(订单财务数据按规定保留)。确认继续将向 ${maskPhone(user?.tel ?: "")} 发送验证码。")
                } else {
                    Column {
                        Text("验证码已发送至 ${maskPhone(user?.tel ?: "")},输入后完成注销:")
                        Spacer(Modifier.height(10.dp))
                        Box(
                            Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(AppColors.Page)
                                .padding(12.dp)
                        ) {
                            // The hint sits in the same Box beneath the text field and is drawn
                            // only while code is empty, so it acts as a placeholder.
                            if (code.isEmpty()) {
                                Text("6位验证码", color = AppColors.TextWeak, fontSize = 13.sp)
                            }
                            BasicTextField(
                                value = code,
                                onValueChange = { code = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(color = AppColors.Ink, fontSize = 14.sp),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.Primary)
                            )
                        }
                    }
                }
            },
            containerColor = AppColors.Card
        )
    }
}

/**
 * Profile editing screen covering avatar upload, a nickname dialog and a bio dialog over the
 * loaded user. The wide layout gets the same user and uploading flag through ProfileScreen, with
 * callbacks that open the picker or the dialogs declared here.
 */
@Composable
fun ProfileEditScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // userState and uploadingState are kept as state objects so AvatarUploadTask can write the
    // refreshed user and clear the uploading flag from its coroutine.
    val userState = remember { mutableStateOf<UserInfo?>(null) }
    var user by userState
    var editingNick by remember { mutableStateOf(false) }
    var editingBio by remember { mutableStateOf(false) }
    val uploadingState = remember { mutableStateOf(false) }
    var uploading by uploadingState

    LaunchedEffect(Unit) {
        val res = AuthRepo.refreshUserInfo()
        if (res.isSuccess) {
            res.data?.let { user = it }
        }
    }

    // GetContent returns null when the user leaves the picker without choosing. In that case no
    // task starts and uploading stays false.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            uploading = true
            // The task toasts its outcome (头像已更新 or the reason), reloads the user on success
            // and clears uploading whatever the result.
            scope.launch { AvatarUploadTask(ctx, uri, uploadingState, userState)() }
        }
    }

    if (AdaptiveLayout.usesWideLayout(AdaptiveLayout.RouteType.SETTINGS_FAMILY, LocalGxLayoutMode.current)) {
        ProfileScreen(
            nav,
            user,
            uploading,
            { picker.launch("image/*") },
            { editingNick = true },
            { editingBio = true }
        )
    } else {
        Column(Modifier.fillMaxSize().background(AppColors.Page)) {
            TopBar("个人资料", onBack = { nav.pop() })
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.scalePx(14)),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(13))
            ) {
                // Avatar; tapping it or the caption opens the image picker.
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Both this avatar and the caption below disable clicks while uploading, so a
                    // second picker cannot open during an upload.
                    Box(
                        Modifier.size(s.scalePx(72))
                            .clip(CircleShape)
                            .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                            .border(2.dp, Color(0xFFE2C489), CircleShape)
                            .clickable(enabled = !uploading) { picker.launch("image/*") }
                    ) {
                        // A missing avatar is passed as "". If resolveMediaUrl returns null, only
                        // the gradient circle with its border is shown.
                        val url = WebUrls.resolveMediaUrl(user?.avatar ?: "")
                        if (url != null) {
                            AsyncImage(model = url, contentDescription = "头像", modifier = Modifier.fillMaxSize())
                        }
                    }
                    Spacer(Modifier.height(s.scalePx(8)))
                    // The caption doubles as a status label: it reads 上传中… while uploading and
                    // 更换头像 otherwise.
                    Text(
                        if (uploading) "上传中…" else "更换头像",
                        Modifier.clickable(enabled = !uploading) { picker.launch("image/*") },
                        color = AppColors.TextSecondary,
                        fontSize = s.scaleSp(12)
                    )
                }
                SettingsCard {
                    // Tapping the nickname opens the edit dialog below. Tapping the phone pushes
                    // the account screen, where the number is changed.
                    SettingsItem("昵称", user?.user_name ?: "") { editingNick = true }
                    SettingsItem("手机号", maskPhone(user?.tel ?: ""), showDivider = false) {
                        nav.push(NavDestination.Account)
                    }
                }
                // Same frame as SettingsCard, but the card itself is clickable and holds
                // multi-line text. clickable sits before the inner padding so the padded area also
                // responds.
                Column(
                    Modifier.fillMaxWidth()
                        .padding(horizontal = s.scalePx(18))
                        .clip(RoundedCornerShape(s.scalePx(14)))
                        .background(AppColors.Card)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(14)))
                        .clickable { editingBio = true }
                        .padding(s.scalePx(14))
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("简介", Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(13.5))
                        Text("›", color = Color(0xFFCDC2AE), fontSize = s.scaleSp(16))
                    }
                    Spacer(Modifier.height(s.scalePx(8)))
                    // A blank signature, including whitespace only, shows a grey hint in place of
                    // the bio.
                    val bio = user?.signature ?: ""
                    Text(
                        if (bio.isBlank()) "写一句自我介绍，同学在课堂互动里会看到。" else bio,
                        color = if (bio.isBlank()) AppColors.TextWeak else AppColors.TextSecondary,
                        fontSize = s.scaleSp(12.5),
                        lineHeight = s.scaleSp(22)
                    )
                }
                Text(
                    "资料仅用于课程学习与证书抬头，不作其他用途。",
                    Modifier.fillMaxWidth().padding(horizontal = s.scalePx(30)),
                    color = AppColors.TextWeak,
                    fontSize = s.scaleSp(11),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // nick is remembered inside this branch and seeded from the current user each time the dialog
    // opens, so closing the dialog discards unsaved text.
    if (editingNick) {
        var nick by remember { mutableStateOf(user?.user_name ?: "") }
        AlertDialog(
            onDismissRequest = { editingNick = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // Only the nickname is sent, trimmed, so "  abc " is saved as "abc". The
                        // dialog closes only on success.
                        val res = AuthRepo.updateProfile(nickname = nick.trim())
                        if (res.isSuccess) {
                            // On success without data the dialog still closes, but the shown user
                            // is not replaced.
                            res.data?.let { user = it }
                            editingNick = false
                        } else {
                            // On failure the dialog stays open with the typed text, so the user
                            // can adjust it and save again.
                            Toast.makeText(ctx, "保存失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }) { Text("保存") }
            },
            dismissButton = {
                TextButton(onClick = { editingNick = false }) { Text("取消") }
            },
            title = { Text("修改昵称") },
            text = {
                Box(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppColors.Page)
                        .padding(12.dp)
                ) {
                    if (nick.isEmpty()) {
                        Text("输入新昵称(16字内)", color = AppColors.TextWeak, fontSize = 13.sp)
                    }
                    BasicTextField(
                        value = nick,
                        onValueChange = { nick = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.Ink, fontSize = 14.sp),
                        singleLine = true,
                        cursorBrush = SolidColor(AppColors.Primary)
                    )
                }
            },
            containerColor = AppColors.Card
        )
    }

    if (editingBio) {
        // Seeded from the current signature each time the dialog opens, the same way as the
        // nickname draft.
        var bio by remember { mutableStateOf(user?.signature ?: "") }
        AlertDialog(
            onDismissRequest = { editingBio = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // Sends only the bio, trimmed. Success replaces user and closes the
                        // dialog; failure shows a toast and keeps it open.
                        val res = AuthRepo.updateProfile(bio = bio.trim())
                        if (res.isSuccess) {
                            res.data?.let { user = it }
                            editingBio = false
                        } else {
                            Toast.makeText(ctx, "保存失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }) { Text("保存") }
            },
            dismissButton = {
                TextButton(onClick = { editingBio = false }) { Text("取消") }
            },
            title = { Text("编辑简介") },
            text = {
                Column {
                    Box(
                        Modifier.fillMaxWidth()
                            .heightIn(min = 92.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.Page)
                            .padding(12.dp)
                    ) {
                        if (bio.isEmpty()) {
                            Text("介绍一下自己(100字内)", color = AppColors.TextWeak, fontSize = 13.sp)
                        }
                        // No singleLine here, so unlike the nickname field the bio field wraps and
                        // accepts line breaks.
                        BasicTextField(
                            value = bio,
                            onValueChange = { bio = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = AppColors.Ink, fontSize = 14.sp, lineHeight = 22.sp),
                            cursorBrush = SolidColor(AppColors.Primary)
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    // The counter counts the untrimmed draft, so "hello " shows 6/100 although
                    // five characters would be saved.
                    Text(
                        "${bio.length}/100 · 与云樵罗盘、云樵择日共用同一份简介。",
                        color = AppColors.TextWeak,
                        fontSize = 11.sp
                    )
                }
            },
            containerColor = AppColors.Card
        )
    }
}

/**
 * Help and feedback page with a service banner, a feedback form, the user's recent feedback and
 * two link rows. Unlike the other screens here, it has no wide-layout branch.
 */
@Composable
fun SupportScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds one of the keys from the chip list below; the key, not the label, is sent with the
    // feedback.
    var type by remember { mutableStateOf("bug") }
    var content by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    // Stays empty for logged-out users, which also hides the 我的反馈 card.
    var myFeedbacks by remember { mutableStateOf<List<FeedbackItem>>(emptyList()) }

    // Loaded once on entry and only when logged in. fetchFeedbacks itself returns an empty list on
    // failure.
    LaunchedEffect(Unit) {
        if (AuthStorage.isLoggedIn()) {
            myFeedbacks = fetchFeedbacks()
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        TopBar("帮助与反馈", onBack = { nav.pop() })
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.scalePx(14)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(13))
        ) {
            // 在线客服 banner
            Row(
                Modifier.fillMaxWidth()
                    .padding(horizontal = s.scalePx(18))
                    .clip(RoundedCornerShape(s.scalePx(14)))
                    .drawBehindGradient(150f, 0f to Color(0xFFFFFDF8), 1f to Color(0xFFFDF3E4))
                    .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(s.scalePx(14)))
                    .clickable { }
                    .padding(s.scalePx(14)),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.size(s.scalePx(44))
                        .clip(CircleShape)
                        .drawBehindGradient(160f, 0f to Color(0xFF8F2C22), 1f to Color(0xFFB23A2E)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("观", color = AppColors.GoldBright, fontSize = s.scaleSp(22), fontFamily = GxCalligraphyFamily)
                }
                Column(Modifier.weight(1f)) {
                    Text(
                        "在线客服 · 小观",
                        color = AppColors.Ink,
                        fontSize = s.scaleSp(14),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily
                    )
                    Spacer(Modifier.height(s.scalePx(3)))
                    Text("服务时间 9:00-21:00 · 点击开始对话", color = AppColors.Primary, fontSize = s.scaleSp(11))
                }
                Text("›", color = AppColors.Primary, fontSize = s.scaleSp(18))
            }

            // feedback composer (type chips + textarea)
            Column(
                Modifier.fillMaxWidth()
                    .padding(horizontal = s.scalePx(18))
                    .clip(RoundedCornerShape(s.scalePx(14)))
                    .background(AppColors.Card)
                    .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(14)))
                    .padding(s.scalePx(14))
            ) {
                Text(
                    "提交反馈",
                    color = AppColors.Ink,
                    fontSize = s.scaleSp(14.5),
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSerifFamily
                )
                Spacer(Modifier.height(s.scalePx(10)))
                Row(horizontalArrangement = Arrangement.spacedBy(s.scalePx(8))) {
                    // Pairs of request key and visible label. The chip whose key equals type is
                    // drawn filled. type starts at a valid key and is only ever set to one, so
                    // exactly one chip is selected at a time.
                    val types = listOf("bug" to "播放/使用问题", "advice" to "内容建议", "other" to "其他")
                    types.forEach { (k, label) ->
                        val selected = type == k
                        Box(
                            Modifier.clip(RoundedCornerShape(s.scalePx(13)))
                                .background(if (selected) AppColors.Primary else AppColors.Page)
                                .clickable { type = k }
                                .padding(horizontal = s.scalePx(12), vertical = s.scalePx(6))
                        ) {
                            Text(
                                label,
                                color = if (selected) Color.White else AppColors.InkSoft,
                                fontSize = s.scaleSp(11.5)
                            )
                        }
                    }
                }
                Spacer(Modifier.height(s.scalePx(10)))
                Box(
                    Modifier.fillMaxWidth()
                        .heightIn(min = s.scalePx(88))
                        .clip(RoundedCornerShape(s.scalePx(10)))
                        .background(AppColors.Page)
                        .padding(s.scalePx(11))
                ) {
                    // Placeholder drawn under the field only while content is empty. Once any
                    // character is typed, even a space, it disappears.
                    if (content.isEmpty()) {
                        Text(
                            "描述你遇到的问题，附上课时与时间点会更快定位…",
                            color = AppColors.TextWeak,
                            fontSize = s.scaleSp(12)
                        )
                    }
                    BasicTextField(
                        value = content,
                        onValueChange = { content = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.Ink, fontSize = s.scaleSp(12.5), lineHeight = s.scaleSp(20)),
                        cursorBrush = SolidColor(AppColors.Primary)
                    )
                }
                Spacer(Modifier.height(s.scalePx(11)))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "自动附带机型与版本号",
                        Modifier.weight(1f),
                        color = AppColors.TextWeak,
                        fontSize = s.scaleSp(10.5)
                    )
                    Box(
                        Modifier.clip(RoundedCornerShape(s.scalePx(16)))
                            .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                            .clickable(enabled = !submitting) {
                                // Checks run in order. Blank content only shows a toast. A
                                // logged-out user is sent down the logout path with the text still
                                // in place. Only after both checks does a request start.
                                if (content.isBlank()) {
                                    Toast.makeText(ctx, "请先填写反馈内容", Toast.LENGTH_SHORT).show()
                                } else if (!AuthStorage.isLoggedIn()) {
                                    nav.onLogout()
                                } else {
                                    // Set before launching, so the button is disabled and reads
                                    // 提交中… at once, which blocks a second submit while one is
                                    // running.
                                    submitting = true
                                    scope.launch {
                                        // The selected type key and the raw, untrimmed content go
                                        // to submitFeedback along with the context.
                                        val res = ApiRequestHelper.submitFeedback(ctx, type, content)
                                        submitting = false
                                        // On failure the text stays in the field. On success it is
                                        // cleared and the list is reloaded so the new item can
                                        // appear.
                                        if (res.isSuccess) {
                                            content = ""
                                            myFeedbacks = fetchFeedbacks()
                                        }
                                    }
                                }
                            }
                            .padding(horizontal = s.scalePx(18), vertical = s.scalePx(8))
                    ) {
                        Text(if (submitting) "提交中…" else "提交", color = Color.White, fontSize = s.scaleSp(12.5))
                    }
                }
            }

            // 我的反馈 (latest five)
            if (myFeedbacks.isNotEmpty()) {
                Column(
                    Modifier.fillMaxWidth()
                        .padding(horizontal = s.scalePx(18))
                        .clip(RoundedCornerShape(s.scalePx(14)))
                        .background(AppColors.Card)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(14)))
                        .padding(s.scalePx(14))
                ) {
                    Text(
                        "我的反馈",
                        color = AppColors.Ink,
                        fontSize = s.scaleSp(14.5),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSerifFamily
                    )
                    Spacer(Modifier.height(s.scalePx(10)))
                    // Only the first five items are listed, in the order fetchFeedbacks returns
                    // them.
                    myFeedbacks.take(5).forEach { f ->
                        Column(Modifier.fillMaxWidth().padding(vertical = s.scalePx(6))) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Only the exact status "resolved" counts as solved. Every other
                                // value, including the "" that fetchFeedbacks substitutes for
                                // null, shows as 处理中.
                                val resolved = f.status == "resolved"
                                Box(
                                    Modifier.clip(RoundedCornerShape(s.scalePx(6)))
                                        .background(if (resolved) Color(0xFFEEF6EF) else Color(0xFFFDF3E4))
                                        .padding(horizontal = s.scalePx(7), vertical = s.scalePx(2))
                                ) {
                                    Text(
                                        if (resolved) "已解决" else "处理中",
                                        color = if (resolved) AppColors.Teal else AppColors.Gold,
                                        fontSize = s.scaleSp(10)
                                    )
                                }
                                Spacer(Modifier.width(s.scalePx(8)))
                                Text(
                                    f.content,
                                    Modifier.weight(1f),
                                    color = AppColors.Ink,
                                    fontSize = s.scaleSp(12.5),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // After fetchFeedbacks, reply is never null, so a blank reply simply
                            // hides this line.
                            if (!f.reply.isBlank()) {
                                Spacer(Modifier.height(s.scalePx(5)))
                                Text(
                                    "客服小观:" + f.reply,
                                    color = AppColors.InkSoft,
                                    fontSize = s.scaleSp(11.5),
                                    lineHeight = s.scaleSp(18),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                            }
                        }
                    }
                }
            }

            SettingsCard {
                // Course questions are routed to the my-Q&A screen instead of this form.
                SettingsItem("课程答疑 / 提问", "走我的问答") { nav.push(NavDestination.MyQa) }
                SettingsItem("常见问题", "服务协议 · 帮助中心", showDivider = false) {
                    openUrl(ctx, WebUrls.legalUrlFor(LegalDocs.HELP))
                }
            }
            Text(
                "答疑与客服不受理任何测算类请求，内容仅供文化学习与研究。",
                Modifier.fillMaxWidth().padding(horizontal = s.scalePx(30)),
                color = AppColors.TextWeak,
                fontSize = s.scaleSp(11),
                textAlign = TextAlign.Center
            )
        }
    }
}

// Loads the user's feedback, leaving out automatic crash reports.
private suspend fun fetchFeedbacks(): List<FeedbackItem> {
    // feedbackMineFetch is called with null, and safeApiCall wraps it so the outcome can be tested
    // with isSuccess.
    val result = ApiRequestHelper.safeApiCall { feedbackMineFetch(null) }
    // A failed call and a success without data both give an empty list.
    val page = result.takeIf { it.isSuccess }?.data ?: return emptyList()

    // Items whose content starts with "[crash]" are dropped, and null content counts as "" and is
    // kept. The remaining items have null fields replaced with empty values, so the screen can use
    // type, content, images, status and reply without null checks.
    return page.list.orEmpty().filterNot { (it.content ?: "").startsWith("[crash]") }.map { item ->
        item.copy(
            type = item.type ?: "",
            content = item.content ?: "",
            images = item.images ?: emptyList(),
            status = item.status ?: "",
            reply = item.reply ?: ""
        )
    }
}

/**
 * Opens url with an ACTION_VIEW intent. Any exception from startActivity, such as no app being
 * able to handle the link, is swallowed, so the tap just does nothing.
 */
private fun openUrl(context: Context, url: String) {
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
}

/**
 * A tel of 11 or more characters keeps its first three and last four around "****"; for example,
 * "12345678901" becomes "123****8901". A shorter non-blank value is returned unchanged, and a
 * blank one becomes 未绑定.
 */
internal fun maskPhone(tel: String) = if (tel.length >= 11) tel.take(3) + "****" + tel.takeLast(4) else tel.ifBlank { "未绑定" }
