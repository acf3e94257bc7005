/*
 * Builds a settings and about screen in Compose. SettingsRoute reads the screen width, asks
 * LayoutMetrics for a list-pane width and hands NavItemRow a menu pane (SettingsMenu) plus a
 * content pane (SettingsPage). SettingsPage holds no state: the caller owns webViewTitle, sets it
 * through onOpenWebView and clears it through onCloseWebView, and a non-null title swaps the body
 * for a web page. SettingsBody shows the app identity, version, tagline, a card of three
 * SettingsRow entries separated by SettingsDivider, and a footer. The checking flag travels from
 * the caller down to the update row's value text.
 */
package com.gartevio.guoxue.ui.ucenter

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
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
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Stateless body: every action leaves through nav or the two callbacks, so recomposing with new
 * checking or callback values fully redraws it.
 */
@Composable
@JvmName(name = "SettingsBody")
public fun SettingsBody(nav: NavActions, checking: Boolean, onCheckUpdate: () -> Unit, onOpenWebView: (String) -> Unit): Unit {
    Box(Modifier.fillMaxSize()) {
        // verticalScroll comes before padding, so the 40/24/40/32 dp insets sit inside the
        // scrolled content and scroll away with it rather than staying fixed.
        Column(
            Modifier
                .align(Alignment.TopStart)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp)
        ) {
            // Caps the content at 720 dp on wide panes; the enclosing Column uses the default
            // Start alignment, so a capped block stays left-aligned instead of centred.
            Column(
                Modifier.widthIn(max = 720.dp),
                verticalArrangement = Arrangement.spacedBy(22.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Logo tile with a diagonal gradient
                    Box(
                        Modifier
                            .size(60.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .drawBehindGradient(
                                160.0f,
                                0.0f to Color(0xFF8F2C22),
                                1.0f to Color(0xFFB23A2E)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "\u660e",
                            color = AppColors.Background,
                            fontSize = 32.sp,
                            fontFamily = GxCalligraphyFamily
                        )
                    }
                    Column {
                        Text(
                            "\u660e\u5fb7\u4e66\u9662",
                            color = AppColors.Ink,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GxSerifFamily
                        )
                        // A blank version name prints as a dash after the v, so the label never
                        // ends on a bare v.
                        val version = appVersionName()
                        Text(
                            "\u7248\u672c v" + (if (version.isBlank()) "-" else version),
                            Modifier.padding(top = 6.dp),
                            color = AppColors.TextSecondary,
                            fontSize = 12.sp
                        )
                    }
                }
                Text(
                    "\u4e2d\u6b63\u4ee5\u89c2\uff0c\u77e5\u5e38\u8fbe\u53d8 \u00b7 \u505a\u6709\u636e\u53ef\u4f9d\u7684\u56fd\u5b66\u6559\u80b2",
                    color = AppColors.Ink,
                    fontSize = 15.sp,
                    fontFamily = GxSerifFamily
                )
                // Clip, background and border share the same 16 dp shape so fill and outline meet
                // at the corners; the horizontal padding comes last, so both rows and dividers are
                // inset 24 dp from the outline.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.Surface)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
                        .padding(horizontal = 24.dp)
                ) {
                    // While checking is false the value is an empty string, which SettingsRow
                    // treats as no value and draws nothing beside the chevron.
                    SettingsRow("\u68c0\u67e5\u66f4\u65b0", if (checking) "\u68c0\u67e5\u4e2d\u2026" else "", onCheckUpdate)
                    SettingsDivider()
                    // Pushes Support on top of the current stack, so back returns here.
                    SettingsRow("\u8054\u7cfb\u6211\u4eec", "\u5ba2\u670d / \u5546\u52a1", { nav.push(NavDestination.Support) })
                    SettingsDivider()
                    // The argument is the same literal as the row title; it becomes webViewTitle
                    // and therefore the URL lookup key in SettingsPage, so the two must change
                    // together.
                    SettingsRow("\u670d\u52a1\u534f\u8bae\u4e0e\u9690\u79c1\u653f\u7b56", "", { onOpenWebView("\u670d\u52a1\u534f\u8bae\u4e0e\u9690\u79c1\u653f\u7b56") })
                }
                Text(
                    "Copyright \u00a9 2026 \u660e\u5fb7\u4e66\u9662 \u00b7 \u5185\u5bb9\u4ec5\u4f9b\u6587\u5316\u5b66\u4e60\u4e0e\u7814\u7a76",
                    color = AppColors.TextWeak,
                    fontSize = 11.5.sp
                )
            }
        }
    }
}

/**
 * A Spacer draws nothing itself, so its 1 dp full-width background is the whole visible line.
 */
@Composable
@JvmName(name = "SettingsDivider")
private fun SettingsDivider(): Unit {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF1E9DB))
    )
}

/**
 * Menu entries for the list pane: the first two replace the top destination instead of stacking a
 * new one, while help pushes Support like the contact row in the body.
 */
@Composable
@JvmName(name = "SettingsMenu")
private fun SettingsMenu(nav: NavActions): Unit {
    SettingsScreen(
        nav,
        listOf(
            SettingsItem("\u901a\u7528", false, null, { nav.replaceTop(NavDestination.SettingsHelp) }),
            SettingsItem("\u8d26\u53f7\u4e0e\u5b89\u5168", false, null, { nav.replaceTop(NavDestination.Account) }),
            SettingsItem("\u5e2e\u52a9\u4e2d\u5fc3", false, null, { nav.push(NavDestination.Support) }),
            // Current page: selected, nothing to navigate to
            SettingsItem("\u5173\u4e8e\u660e\u5fb7\u4e66\u9662", true, null, {})
        )
    )
}

/**
 * Chooses the pane content only from whether webViewTitle is null; closing the web page is left
 * entirely to onCloseWebView, which must clear that title for the body to return.
 */
@Composable
@JvmName(name = "SettingsPage")
public fun SettingsPage(nav: NavActions, checking: Boolean, onCheckUpdate: () -> Unit, webViewTitle: String?, onOpenWebView: (String) -> Unit, onCloseWebView: () -> Unit): Unit {
    if (webViewTitle != null) {
        // The title doubles as the lookup key for the URL, so it must match exactly what
        // WebUrls.legalUrlFor expects.
        WebPageScreen(webViewTitle, WebUrls.legalUrlFor(webViewTitle), onCloseWebView)
    } else {
        SettingsBody(nav, checking, onCheckUpdate, onOpenWebView)
    }
}

@Composable
@JvmName(name = "SettingsRoute")
public fun SettingsRoute(nav: NavActions, checking: Boolean, onCheckUpdate: () -> Unit, webViewTitle: String?, onOpenWebView: (String) -> Unit, onCloseWebView: () -> Unit): Unit {
    // Read from the current configuration on each composition, so a rotation or resize recomposes
    // with the new width and a fresh list-pane size.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Menu beside the page on wide screens
    NavItemRow(
        LayoutMetrics.fromWidth(screenWidthDp).list.toFloat(),
        listPane = { SettingsMenu(nav) }
    ) {
        SettingsPage(nav, checking, onCheckUpdate, webViewTitle, onOpenWebView, onCloseWebView)
    }
}

/**
 * One tappable line with a title, an optional grey value and a chevron.
 */
@Composable
@JvmName(name = "SettingsRow")
private fun SettingsRow(title: String, value: String, onClick: () -> Unit): Unit {
    // Padding follows clickable, so the 17 dp above and below the text is part of the touch
    // target.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = AppColors.Ink, fontSize = 14.5.sp)
        // With fill set to true, the weighted spacer takes all the width left over and pushes the
        // value and chevron to the end edge.
        Spacer(Modifier.weight(1.0f, true))
        // An empty value leaves only the title and chevron, with no 8 dp gap before the chevron.
        if (value.length > 0) {
            Text(
                value,
                Modifier.padding(end = 8.dp),
                color = AppColors.TextSecondary,
                fontSize = 13.sp
            )
        }
        // Drawn on every row, whether or not it shows a value.
        Text("\u203a", color = Color(0xFFC2B8A4), fontSize = 16.sp)
    }
}
