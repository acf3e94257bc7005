/*
 * Builds the profile settings page as two panes: a settings menu beside a scrollable profile form.
 * ProfileScreen turns the screen width into layout metrics and hands the list width to NavItemRow,
 * with SettingsMenu as the list pane and ProfileForm as the content. ProfileForm stacks the
 * avatar, nickname, phone and bio rows in one card, with Divider lines between them. The avatar,
 * nickname and bio rows report taps through callbacks from the caller, while PhoneRow and
 * SettingsMenu navigate through NavActions themselves. The uploading flag reaches only the avatar
 * row.
 */
package com.gartevio.guoxue.ui.ucenter

import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

// Settings list as the side pane, profile form as the content.
@Composable
fun ProfileScreen(
    nav: NavActions,
    user: UserInfo?,
    uploading: Boolean,
    onPickAvatar: () -> Unit,
    onEditNick: () -> Unit,
    onEditBio: () -> Unit,
) {
    // The width is read from the current configuration, so a change such as rotation recomposes
    // the screen with new metrics.
    val width = LocalConfiguration.current.screenWidthDp
    val m  = LayoutMetrics.fromWidth(width)
    // The metrics' list width is converted to a Float to set the width of the settings pane; the
    // profile form fills the content slot.
    NavItemRow(m.list.toFloat(), listPane = {
        SettingsMenu(nav)
    }){
        ProfileForm(
            user,uploading,onPickAvatar,onEditNick,onEditBio,nav
        )
    }
}

/**
 * While an upload is running, the row's click is disabled and the action label switches to the
 * uploading text, so a second pick cannot start until the flag clears.
 */
@Composable
fun AvatarSection(
    user: UserInfo?,
    uploading: Boolean,
    onPickAvatar: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !uploading, onClick = onPickAvatar)
            .padding(vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "头像",
            color = AppColors.InkCardTop,
            fontSize = 14.5.sp,
            modifier = Modifier.width(120.dp),
        )
        // Clipping comes before the gradient, so the gradient is drawn only inside the circle. The
        // border is drawn last, on top. When there is no image, the gradient serves as the
        // placeholder.
        Box(
            modifier = Modifier
                .size(62.dp)
                .clip(CircleShape)
                .drawBehindGradient(
                    140f,
                    0f to Color(0xFFEFE4D0),
                    1f to Color(0xFFCDB692),
                )
                .border(2.dp, AppColors.GoldLight, CircleShape),
        ) {
            // A null user or avatar becomes an empty string before it is resolved. If
            // resolveMediaUrl returns null, no AsyncImage is composed and only the gradient circle
            // shows.
            WebUrls.resolveMediaUrl(user?.avatar.orEmpty())?.let { url ->
                AsyncImage(model = url, contentDescription = "头像", modifier = Modifier.fillMaxSize())
            }
        }
        // fillMaxWidth takes whatever width is left after the fixed 120dp label and the 62dp
        // avatar.
        Text(
            if (uploading) "上传中…" else "更换",
            color = AppColors.Primary,
            fontSize = 13.5.sp,
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
        )
    }
}

/**
 * The row aligns to the top because the bio can wrap to several lines. The label's 12dp top
 * padding matches the box's 12dp inner padding, so the label lines up with the first line of text.
 */
@Composable
fun BioSection(user: UserInfo?, onEditBio: () -> Unit) {
    val bio = user?.signature.orEmpty()
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onEditBio).padding(vertical = 14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            "简介",
            color = AppColors.InkCardTop,
            fontSize = 14.5.sp,
            modifier = Modifier.width(120.dp).padding(top = 12.dp),
        )
        // weight(1f) gives the box the width left after the 120dp label and the arrow. heightIn
        // keeps a one-line bio at the same 44dp height as the nickname box and still lets it grow.
        Box(
            Modifier
                .weight(1f)
                .heightIn(min = 44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.Surface)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // isBlank treats a signature of only spaces as empty, so it shows the prompt in the
            // weak colour instead of blank space.
            val empty = bio.isBlank()
            Text(
                text = if (empty) "写一句自我介绍，同学在课堂互动里会看到。" else bio,
                color = if (empty) AppColors.TextWeak else AppColors.Ink,
                fontSize = 14.sp,
                lineHeight = 22.sp,
            )
        }
        Text(
            "›",
            color = Color(0xFFC2B8A4),
            fontSize = 16.sp,
            modifier = Modifier.padding(start = 10.dp, top = 12.dp),
        )
    }
}

/**
 * verticalScroll comes before padding, so the padding scrolls with the content. The inner column
 * is capped at 720dp and centred, which keeps the form narrow on wide screens.
 */
@Composable
fun ProfileForm(
    user: UserInfo?,
    uploading: Boolean,
    onPickAvatar: () -> Unit,
    onEditNick: () -> Unit,
    onEditBio: () -> Unit,
    nav: NavActions,
) {
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                Modifier.widthIn(max = 720.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "个人资料",
                    color = AppColors.Ink,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
                // The rounded shape is clipped before the background and border, so all three
                // share the same 16dp corners.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.Card)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
                        .padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AvatarSection(user, uploading, onPickAvatar)
                    Divider()
                    NicknameRow(user, onEditNick)
                    Divider()
                    PhoneRow(user, nav)
                    Divider()
                    BioSection(user, onEditBio)
                }
                // This note only tells the user the nickname rule; no check is made in this form.
                Text(
                    "昵称不得包含「大师 / 预测 / 改运 / 化解」等字眼，提交后由系统自动校验。",
                    color = AppColors.TextWeak,
                    fontSize = 12.5.sp,
                    lineHeight = 17.sp,
                )
            }
        }
    }
}

/**
 * A 1dp line that fills the card width and separates the rows.
 */
@Composable
fun Divider() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
}

@Composable
private fun SettingsMenu(nav: NavActions) {
    // The first entry is the page being shown, so tapping it does nothing.
    val items = listOf(
        SettingsItem("个人资料", true, null) {},
        SettingsItem("通用", false, null, onTap = { nav.replaceTop(NavDestination.SettingsHelp) }),
        SettingsItem("账号与安全", false, null, onTap = { nav.replaceTop(NavDestination.Account) }),
        SettingsItem("关于中观国学", false, null, onTap = { nav.push(NavDestination.About) }),
    )
    // SettingsScreen receives the item list to render as the side pane. The general and account
    // entries call replaceTop, while the about entry calls push, so the two kinds of entry act
    // differently on the navigation stack.
    SettingsScreen(nav, items)
}

/**
 * Unlike the bio box, this box has a fixed 44dp height, so a long name does not make the row
 * taller.
 */
@Composable
fun NicknameRow(user: UserInfo?, onEditNick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onEditNick)
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "昵称",
            color = AppColors.InkCardTop,
            fontSize = 14.5.sp,
            modifier = Modifier.width(120.dp),
        )
        Box(
            Modifier
                .weight(1f)
                .height(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.Surface)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // A null user, a null name or a name of spaces, for example "  ", all end up showing
            // the unset placeholder through orEmpty then ifBlank.
            Text(
                text = user?.user_name.orEmpty().ifBlank { "未设置" },
                color = AppColors.Ink,
                fontSize = 14.5.sp,
            )
        }
        Text(
            "›",
            color = Color(0xFFC2B8A4),
            fontSize = 16.sp,
            modifier = Modifier.padding(start = 10.dp),
        )
    }
}

/**
 * Tapping this row pushes the change-phone destination directly rather than calling a callback,
 * and it is not disabled during an avatar upload.
 */
@Composable
fun PhoneRow(user: UserInfo?, nav: NavActions) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { nav.push(NavDestination.ChangePhone) }
            .padding(vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "手机号",
            color = AppColors.InkCardTop,
            fontSize = 14.5.sp,
            modifier = Modifier.width(120.dp),
        )
        // A missing number becomes an empty string, so maskPhone always receives a non-null value.
        Text(
            text = maskPhone(user?.tel.orEmpty()),
            color = AppColors.TextSecondary,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f),
        )
        Text("›", color = Color(0xFFC2B8A4), fontSize = 16.sp)
    }
}
