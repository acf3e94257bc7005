/*
 * Builds the account-and-security settings page as a two-pane layout, where AccountNavHost sizes
 * the panes from the screen width and gives NavItemRow a side menu and a content pane. The content
 * pane, AccountRoute, switches on webViewTitle: a non-null title shows WebPageScreen with a URL
 * looked up from that title, and null shows AccountSettingsContent. Taps leave this code only
 * through callbacks. Rows call push or replaceTop on NavActions, legal rows pass a LegalDocs
 * constant to onOpenWebView, and the deletion row calls onDeleteAccount. Apart from the scroll
 * position and remembered lambdas, the code keeps no state of its own, and SettingsRow and
 * SettingsDivider are the shared pieces that make up both cards.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Account & security settings page: the settings section menu on the side,
 * and the account content (or an opened legal web page) as the main content.
 */
@Composable
fun AccountNavHost(
    nav: NavActions,
    user: UserInfo?,
    onDeleteAccount: () -> Unit,
    webViewTitle: String?,
    onOpenWebView: (String) -> Unit,
    onCloseWebView: () -> Unit,
) {
    // The configuration is read on every composition, so a change in screen width recomputes the
    // metrics and re-lays out both panes.
    val cfg = LocalConfiguration.current
    val metrics = LayoutMetrics.fromWidth(cfg.screenWidthDp)
    // The first argument is the list width from LayoutMetrics, converted to Float, and the same
    // NavActions and web-view callback reach both panes.
    NavItemRow(
        metrics.list.toFloat(),
        listPane = {
            SettingsMenu(
                nav = nav,
                onOpenWebView = onOpenWebView,
            )
        },
        contentPane = {
            AccountRoute(
                nav = nav,
                user = user,
                onDeleteAccount = onDeleteAccount,
                webViewTitle = webViewTitle,
                onOpenWebView = onOpenWebView,
                onCloseWebView = onCloseWebView,
            )
        },
    )
}

/**
 * Scrollable account page: a serif title over two bordered cards
 * (phone / password, then privacy / agreement / account deletion)
 * and a warning text about account deletion.
 */
@Composable
fun AccountSettingsContent(
    nav: NavActions,
    user: UserInfo?,
    onDeleteAccount: () -> Unit,
    onOpenWebView: (String) -> Unit,
) {
    // The outer Box fills the pane so that the scrolling Column can be pinned to the top-start
    // corner.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // verticalScroll comes before padding, so the 40/24/40/32 dp insets sit inside the
        // scrolled content and scroll with it instead of staying fixed at the edges.
        Column(
            modifier = Modifier.align(Alignment.TopStart)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp),
        ) {
            // The inner column is capped at 720 dp so the cards stop widening on large screens,
            // and spacedBy puts a 20 dp gap between the title, both cards and the warning.
            Column(
                modifier = Modifier.widthIn(max = 720.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                Text(
                    text = "账号与安全",
                    color = AppColors.Ink,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )

                // Card 1 — phone number and login password.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.Card)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
                        .padding(horizontal = 24.dp),
                ) {
                    // A null user becomes an empty string before maskPhone is called, so the row
                    // still renders when no user is loaded. Each onClick lambda is remembered with
                    // nav as its key, so it is rebuilt only when nav changes.
                    SettingsRow(
                        label = "手机号",
                        value = maskPhone(user?.tel ?: ""),
                        showChevron = false,
                        valueColor = AppColors.TextSecondary,
                        onClick = remember(nav) { { nav.push(NavDestination.ChangePhone) } },
                    )
                    // Dividers go only between rows, so each card has one fewer divider than rows,
                    // and the card's rounded border closes off the outer edges.
                    SettingsDivider()
                    SettingsRow(
                        label = "登录密码",
                        value = "可重置",
                        showChevron = false,
                        valueColor = AppColors.Primary,
                        onClick = remember(nav) { { nav.push(NavDestination.ResetPwd) } },
                    )
                }

                // Card 2 — legal pages and account deletion; the deletion
                // row uses the brand color for both label and value.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.Card)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
                        .padding(horizontal = 24.dp),
                ) {
                    // The legal rows pass an empty value, so SettingsRow omits the value text and
                    // shows only the label and chevron.
                    SettingsRow(
                        label = "隐私政策",
                        value = "",
                        showChevron = true,
                        onClick = remember(onOpenWebView) { { onOpenWebView(LegalDocs.PRIVACY) } },
                    )
                    SettingsDivider()
                    SettingsRow(
                        label = "用户协议",
                        value = "",
                        showChevron = true,
                        onClick = remember(onOpenWebView) { { onOpenWebView(LegalDocs.TERMS) } },
                    )
                    SettingsDivider()
                    // onDeleteAccount is passed through directly instead of wrapped in remember,
                    // because no extra argument has to be captured.
                    SettingsRow(
                        label = "注销账号",
                        value = "",
                        showChevron = true,
                        valueColor = AppColors.Primary,
                        labelColor = AppColors.Primary,
                        onClick = onDeleteAccount,
                    )
                }

                // Warning text below the cards, not tappable.
                Text(
                    text = "注销后已购课程、学习记录与证书将不可恢复。",
                    color = AppColors.TextWeak,
                    fontSize = 12.5.sp,
                )
            }
        }
    }
}

/**
 * Shows the opened legal web page when [webViewTitle] is set, the account
 * settings otherwise.
 */
@Composable
fun AccountRoute(
    nav: NavActions,
    user: UserInfo?,
    onDeleteAccount: () -> Unit,
    webViewTitle: String?,
    onOpenWebView: (String) -> Unit,
    onCloseWebView: () -> Unit,
) {
    // The same title string both labels the page and selects its URL through WebUrls.legalUrlFor.
    // Closing the page is left to the caller through onCloseWebView, which must clear webViewTitle
    // to bring the settings back.
    if (webViewTitle != null) {
        WebPageScreen(
            title = webViewTitle,
            url = WebUrls.legalUrlFor(webViewTitle),
            onBack = onCloseWebView,
        )
    } else {
        AccountSettingsContent(nav = nav, user = user, onDeleteAccount = onDeleteAccount, onOpenWebView = onOpenWebView)
    }
}

/** 1dp horizontal hairline between rows inside a card. */
@Composable
private fun SettingsDivider() {
    // The divider is a filled 1 dp Box that uses a fixed color literal rather than an AppColors
    // entry, so theme changes do not reach it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF1E9DB))
    )
}

/**
 * Left-hand section menu; "账号与安全" is the selected entry.
 */
@Composable
private fun SettingsMenu(nav: NavActions, onOpenWebView: (String) -> Unit) {
    // The four entries are rebuilt on each composition, while their click lambdas are remembered.
    // The selected "账号与安全" entry gets a remembered no-op, so tapping the current page does
    // nothing. "通用" calls replaceTop while "个人资料" calls push, and "隐私" opens the same privacy page
    // as the card row.
    val items = listOf(
        SettingsItem(
            "个人资料",
            false,
            null,
            remember(nav) { { nav.push(NavDestination.ProfileEdit) } },
        ),
        SettingsItem(
            "通用",
            false,
            null,
            remember(nav) { { nav.replaceTop(NavDestination.SettingsHelp) } },
        ),
        SettingsItem(
            "账号与安全",
            true,
            null,
            remember { {} },
        ),
        SettingsItem(
            "隐私",
            false,
            null,
            remember(onOpenWebView) { { onOpenWebView(LegalDocs.PRIVACY) } },
        ),
    )
    // SettingsScreen receives nav and the four items and draws the menu from them.
    SettingsScreen(nav, items)
}

/** One settings row: label, optional value, optional chevron; tappable when [onClick] is set. */
@Composable
private fun SettingsRow(
    label: String,
    value: String,
    showChevron: Boolean = false,
    valueColor: Color = AppColors.TextSecondary,
    labelColor: Color = AppColors.Ink,
    onClick: (() -> Unit)?,
) {
    // clickable is applied before the vertical padding, so the whole 18 dp-padded row height is
    // the tap target, not just the text. When onClick is null the row is not made clickable at
    // all.
    Row(
        modifier =
            Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }
                .padding(vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = labelColor,
            fontSize = 14.5.sp,
        )
        // The weighted Spacer takes all remaining width inside the Row, so the label stays left
        // and the value and chevron stay right.
        Spacer(Modifier.weight(1f))
        // An empty value is skipped rather than drawn as empty text. With value "" and showChevron
        // true, the row shows only the label and the chevron.
        if (value.isNotEmpty()) {
            Text(
                text = value,
                color = valueColor,
                fontSize = 14.sp,
            )
        }
        // The chevron has an 8 dp start padding, which keeps it apart from a value when both are
        // shown.
        if (showChevron) {
            Text(
                text = "›",
                modifier = Modifier.padding(start = 8.dp),
                color = Color(0xFFC2B8A4),
                fontSize = 16.sp,
            )
        }
    }
}
