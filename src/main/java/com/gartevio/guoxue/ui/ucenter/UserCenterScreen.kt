/*
 * Builds a user-centre screen with Jetpack Compose: a gradient profile header followed by a
 * membership card, an assets card, a learning-tools grid, a settings list and an empty footer
 * card. UserCenterBody is the only public entry point. It takes the profile values and unread
 * count from its caller and passes them down to the private helpers, which share no state. Each
 * tappable element calls nav.push with a fixed NavDestination. The layout mode chooses between a
 * two-column arrangement and one stacked column, and the header is drawn under a locally scaled
 * density in both modes.
 */
package com.gartevio.guoxue.ui.ucenter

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.pressFeedback
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Takes already-formatted profile values. A null membership hides the header badge, and a null
 * avatarUrl leaves only the gradient circle in place of a photo. unreadMessages is used only by
 * the settings list.
 */
@Composable
fun UserCenterBody(
    nav: NavActions,
    mode: LayoutMode,
    name: String,
    membership: String?,
    detail: String,
    avatarUrl: String?,
    unreadMessages: Int
) {
    // Only SPLIT gives the two-column layout. Any other LayoutMode value falls through to the
    // single column.
    val isSplit = mode == LayoutMode.SPLIT
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AppColors.Page)
    ) {
        // Shown in both layout modes, not only on narrow screens. Its row is laid out for a pane
        // about 520dp wide; a narrower screen (a phone) draws it to scale, so the nickname keeps to
        // one line beside the buttons.
        val base = LocalDensity.current
        // The width comes from the whole screen configuration, not from this pane. For example,
        // 390dp gives 390/520 = 0.75, so the header draws at three quarters size. A 600dp screen
        // gives about 1.15, which is capped to 1, so the header never grows past its design size.
        val scale = (LocalConfiguration.current.screenWidthDp / 520f).coerceAtMost(1f)
        // Only the density is scaled and fontScale is kept. Because sp converts through both
        // values, dp and sp sizes inside the header shrink by the same factor. The sections below
        // sit outside this provider and use the real density.
        CompositionLocalProvider(LocalDensity provides Density(base.density * scale, base.fontScale)) {
            MobileProfileHeader(nav, name, membership, detail, avatarUrl)
        }
        // Both branches show the same five sections with the same arguments and differ only in
        // placement. A new section has to be added to both branches.
        if (isSplit) {
            // Two columns: cards on the left, settings on the right
            Row(
                modifier = Modifier.padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Weight 1 lets this column take whatever width is left after the fixed 340dp
                // column and the 24dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    MemberCard(nav)
                    AssetsSection(nav)
                    LearningToolsSection(nav)
                }
                // The fixed width keeps the settings list the same size however wide the pane is.
                Column(
                    modifier = Modifier.width(340.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    SettingsList(nav, unreadMessages)
                    FooterCard()
                }
            }
        } else {
            // Single-column order: member card, assets, tools, then settings and footer at the
            // bottom.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                MemberCard(nav)
                AssetsSection(nav)
                LearningToolsSection(nav)
                SettingsList(nav, unreadMessages)
                FooterCard()
            }
        }
    }
}

/**
 * Lays out the avatar, the name and detail column, an edit pill and a round settings button in one
 * row. The name Text sets no line limit, so on narrow screens only the density scaling in
 * UserCenterBody keeps it on one line.
 */
@Composable
private fun MobileProfileHeader(nav: NavActions, name: String, membership: String?, detail: String, avatarUrl: String?) {
    // The gradient is drawn before the padding, so it also fills the padded border area of the
    // header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehindGradient(150f, 0f to Color(0xFF8F2C22), 0.62f to AppColors.Primary, 1f to Color(0xFFA83228))
            .padding(start = 32.dp, top = 20.dp, end = 32.dp, bottom = 30.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is clipped to a circle before the gradient, so the gradient and any loaded
            // image stay circular. The border is then drawn with the same CircleShape.
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                    .border(3.dp, Color(0x99FFFDF8), CircleShape)
            ) {
                // With no URL, no image is requested and the gradient placeholder stays visible.
                // The image fills the clipped 88dp box, so it is shown inside the circle.
                if (avatarUrl != null) {
                    AsyncImage(model = avatarUrl, contentDescription = name, modifier = Modifier.fillMaxSize())
                }
            }
            // Weight 1 gives this column the space between the avatar and the two buttons, so a
            // long name narrows this column and the buttons keep their size.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        name,
                        color = Color.White,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily
                    )
                    // The badge is skipped only for null. An empty string still draws a padded
                    // badge with no text.
                    if (membership != null) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            Text(
                                membership,
                                color = Color(0xFF5A3A12),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
                // The detail line is always shown, even when detail is empty.
                Text(detail, color = Color(0xBFFFF0E1), fontSize = 12.5.sp)
            }
            // The clip comes before the background, border and clickable, so the fill and the
            // press ripple follow the 20dp rounded corners. The height of 40dp is applied after
            // the horizontal padding, and wrapContentHeight then centres the single text line
            // vertically within it.
            Text(
                "编辑资料",
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0x29FFFDF8))
                    .border(1.dp, Color(0x4DFFF4E6), RoundedCornerShape(20.dp))
                    .clickable(onClick = { nav.push(NavDestination.ProfileEdit) })
                    .padding(horizontal = 22.dp)
                    .height(40.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = Color.White,
                fontSize = 13.5.sp,
                textAlign = TextAlign.Center
            )
            // This button pushes the same SettingsHelp destination as the software-settings row in
            // SettingsList.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color(0x29FFFDF8))
                    .border(1.dp, Color(0x4DFFF4E6), CircleShape)
                    .clickable(onClick = { nav.push(NavDestination.SettingsHelp) }),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_ob_measure),
                    "设置",
                    modifier = Modifier.size(19.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Two menu items, each with weight 1, split the card width evenly around a 16dp gap.
 */
@Composable
private fun AssetsSection(nav: NavActions) {
    padCard {
        Text(
            "我的资产",
            color = AppColors.Ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = GxSerifFamily
        )
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            MenuItem("我的订单", R.drawable.ic_st_history, Modifier.weight(1f)) { nav.push(NavDestination.OrderList) }
            MenuItem("优惠券", R.drawable.ic_st_qa, Modifier.weight(1f)) { nav.push(NavDestination.Coupon) }
        }
    }
}

/**
 * The caller's modifier is applied first, so a weight set by the parent Row keeps working. The
 * label doubles as the icon's content description.
 */
@Composable
private fun MenuItem(label: String, icon: Int, modifier: Modifier, onClick: () -> Unit) {
    // Clipping before pressFeedback and clickable keeps the press indication inside the rounded
    // corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .pressFeedback(true)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(icon), label, modifier = Modifier.size(22.dp), tint = AppColors.Primary)
        Text(label, color = AppColors.InkSoft, fontSize = 12.5.sp)
    }
}

/**
 * The whole card is one click target that pushes Member. The pill at the end has no click handler
 * of its own, so taps on it reach the card. This card does not use padCard because it draws its
 * own gradient and border.
 */
@Composable
private fun MemberCard(nav: NavActions) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .drawBehindGradient(120f, 0f to AppColors.Background, 1f to Color(0xFFFDF1DE))
            .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(16.dp))
            .clickable(onClick = { nav.push(NavDestination.Member) })
            .padding(horizontal = 20.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(13.dp))
                .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463)),
            contentAlignment = Alignment.Center
        ) {
            Text("会", color = Color(0xFF5A3A12), fontSize = 24.sp, fontFamily = GxSerifFamily)
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                "明德会员",
                color = AppColors.Ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily
            )
            Text("购课折扣 · 会员专享课 · 答疑加签", color = Color(0xFF8A5A2E), fontSize = 12.sp)
        }
        Text(
            "会员中心",
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                .padding(horizontal = 24.dp)
                .height(40.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = Color(0xFF5A3A12),
            fontSize = 13.5.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun LearningToolsSection(nav: NavActions) {
    // Shows seven tools in rows of four, using the same MenuItem style as the assets card.
    padCard {
        Text(
            "学习工具",
            color = AppColors.Ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = GxSerifFamily
        )
        Spacer(Modifier.height(16.dp))
        // Each Triple holds a label, an icon and an action, and it is destructured in the row loop
        // below. The list and its lambdas are rebuilt on each recomposition and capture nav.
        val tools = listOf(
            Triple("我的笔记", R.drawable.ic_uc_note, { nav.push(NavDestination.Note) }),
            Triple("错题本", R.drawable.ic_uc_mistakebook, { nav.push(NavDestination.MistakeBook) }),
            Triple("直播课表", R.drawable.ic_uc_liveschedule, { nav.push(NavDestination.LiveSchedule) }),
            Triple("历史学习", R.drawable.ic_uc_historylearn, { nav.push(NavDestination.History) }),
            Triple("我的收藏", R.drawable.ic_uc_favbookmark, { nav.push(NavDestination.Fav) }),
            Triple("我的证书", R.drawable.ic_uc_certificate, { nav.push(NavDestination.Certificate) }),
            Triple("我的问答", R.drawable.ic_uc_myqa, { nav.push(NavDestination.MyQa) })
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Four tools per row; short rows are padded with empty slots
            tools.chunked(4).forEach { rowItems ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    rowItems.forEach { (label, icon, onClick) ->
                        MenuItem(label, icon, Modifier.weight(1f), onClick)
                    }
                    // The seven tools split into chunks of four and three. The second row gets 4 -
                    // 3 = 1 weighted Spacer, so its three items keep the same width as those in
                    // the full first row.
                    repeat(4 - rowItems.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Six rows sit in one bordered rounded column. Only the last row passes false for showDivider, so
 * no line is drawn under the final entry. The 4dp horizontal padding comes before the clip, so it
 * works as an outer margin that insets the whole list.
 */
@Composable
private fun SettingsList(nav: NavActions, unreadMessages: Int) {
    Column(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Background)
            .border(1.dp, AppColors.Line, RoundedCornerShape(16.dp))
    ) {
        // For example, 3 unread gives "3 条未读". Zero or a negative count gives an empty string, and
        // SettingRow then leaves out the detail text entirely.
        val unreadText = if (unreadMessages > 0) "$unreadMessages 条未读" else ""
        SettingRow("消息通知", unreadText, R.drawable.ic_bell, true) { nav.push(NavDestination.Notice) }
        SettingRow("传统古籍", "易学典籍在线阅读", R.drawable.ic_disc_book, true) { nav.push(NavDestination.BookList) }
        SettingRow("关于我们", "v ${appVersionName()}", R.drawable.ic_disc_book, true) { nav.push(NavDestination.About) }
        SettingRow("联系客服", "9:00-21:00", R.drawable.ic_st_qa, true) { nav.push(NavDestination.Support) }
        // This row goes to the same destination as the round settings button in the header.
        SettingRow("软件设置", "字号 · 通知 · 缓存", R.drawable.ic_ob_measure, true) { nav.push(NavDestination.SettingsHelp) }
        SettingRow("明德 APP", "应用矩阵", R.drawable.ic_kk_paipan, false) { nav.push(NavDestination.AppMatrix) }
    }
}

/**
 * With empty content, this renders only the card frame: padCard's 20dp padding on each side gives
 * a bordered card 40dp tall.
 */
@Composable
private fun FooterCard() {
    padCard { }
}

// White rounded card with a thin border that stacks its content vertically
@Composable
private fun padCard(content: @Composable ColumnScope.() -> Unit) {
    // The modifiers run clip, background, border, then padding, so the 20dp padding sits inside
    // the border. The ColumnScope receiver lets callers use column modifiers such as weight on
    // their content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Background)
            .border(1.dp, AppColors.Line, RoundedCornerShape(16.dp))
            .padding(20.dp)
    ) {
        content()
    }
}

/**
 * The whole row is clickable, and the divider sits below it outside the click area.
 */
@Composable
private fun SettingRow(label: String, detail: String, icon: Int, showDivider: Boolean, onClick: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color(0xFFFAF3E8)),
                contentAlignment = Alignment.Center
            ) {
                Icon(painterResource(icon), label, modifier = Modifier.size(17.dp), tint = AppColors.Primary)
            }
            // Weight 1 on the label pushes the detail text and the chevron to the end of the row.
            Text(label, modifier = Modifier.weight(1f), color = AppColors.InkSoft, fontSize = 14.sp)
            if (detail.isNotEmpty()) {
                Text(detail, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            Text("›", color = Color(0xFFCDC2AE), fontSize = 16.sp)
        }
        // The divider starts 16dp in, matching the row's own horizontal padding.
        if (showDivider) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(1.dp)
                    .background(Color(0xFFF1E9DB))
            )
        }
    }
}
