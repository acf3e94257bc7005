/*
 * Builds the two-pane settings page: a left menu of settings groups, and a right pane that shows
 * either the general settings or an embedded legal web page. SettingsScreen holds no state of its
 * own. Every value and change arrives through its parameters, and it hands them to MenuScreen on
 * the left and WebViewScreen on the right. A non-null webViewTitle switches the right pane to
 * WebPageScreen; null shows SettingsPanel, with the font-size selector, three toggles and the
 * clear-cache row. Toggles and font buttons only report the requested value, so the screen changes
 * only once the caller passes the new value back.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.animation.core.animateDpAsState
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

@Composable
fun SettingsScreen(
    nav: NavActions,
    fontLevel: Int,
    onSetFontLevel: (Int) -> Unit,
    notify: Boolean,
    onSetNotify: (Boolean) -> Unit,
    cellularPlay: Boolean,
    onSetCellularPlay: (Boolean) -> Unit,
    lpArchive: Boolean,
    onSetLpArchive: (Boolean) -> Unit,
    cacheSize: String,
    onClearCache: () -> Unit,
    /** 非空时右侧内容区改显内嵌 WebView 承载该协议页（点左栏项进入；null 还原设置项） */
    webViewTitle: String?,
    onOpenWebView: (String) -> Unit,
    onCloseWebView: () -> Unit,
    onLogout: () -> Unit
) {
    // Reading LocalConfiguration ties this composable to configuration changes, so a rotation or
    // window resize recomposes it and the metrics are recomputed from the new screenWidthDp.
    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp
    val metrics = LayoutMetrics.fromWidth(screenWidthDp)

    // 左栏：设置分组菜单；右栏在设置项与 WebView 间切换
    NavItemRow(
        metrics.list.toFloat(),
        listPane = {
            MenuScreen(nav, onOpenWebView, onLogout)
        },
        contentPane = {
            WebViewScreen(
                webViewTitle = webViewTitle,
                onBack = onCloseWebView,
                fontLevel = fontLevel,
                onSetFontLevel = onSetFontLevel,
                notify = notify,
                onSetNotify = onSetNotify,
                cellularPlay = cellularPlay,
                onSetCellularPlay = onSetCellularPlay,
                lpArchive = lpArchive,
                onSetLpArchive = onSetLpArchive,
                cacheSize = cacheSize,
                onClearCache = onClearCache
            )
        }
    )
}

/**
 * 设置右栏：webViewTitle 非空时内嵌承载对应网页，否则显示设置项。
 */
@Composable
fun WebViewScreen(
    webViewTitle: String?,
    onBack: () -> Unit,
    fontLevel: Int,
    onSetFontLevel: (Int) -> Unit,
    notify: Boolean,
    onSetNotify: (Boolean) -> Unit,
    cellularPlay: Boolean,
    onSetCellularPlay: (Boolean) -> Unit,
    lpArchive: Boolean,
    onSetLpArchive: (Boolean) -> Unit,
    cacheSize: String,
    onClearCache: () -> Unit
) {
    // The same string is both the lookup key for WebUrls.legalUrlFor and the page title, e.g.
    // "服务协议" or "隐私政策" from the menu.
    if (webViewTitle != null) {
        // onBack is wired to onCloseWebView; the pane goes back to SettingsPanel only when the
        // caller then passes webViewTitle as null.
        val url = WebUrls.legalUrlFor(webViewTitle)
        WebPageScreen(title = webViewTitle, url = url, onBack = onBack)
    } else {
        SettingsPanel(
            fontLevel = fontLevel,
            onSetFontLevel = onSetFontLevel,
            notify = notify,
            onSetNotify = onSetNotify,
            cellularPlay = cellularPlay,
            onSetCellularPlay = onSetCellularPlay,
            lpArchive = lpArchive,
            onSetLpArchive = onSetLpArchive,
            cacheSize = cacheSize,
            onClearCache = onClearCache
        )
    }
}

// MARK: - 通用：字号刻度选择器

/** 字号选择：预览文字随所选字号实时变化 */
@Composable
fun FontSizeSelector(fontLevel: Int, onSelect: (Int) -> Unit) {
    // Entries in this list line up by position with the labels below: 0 小 = 14sp, 1 标准 = 16sp, 2 大
    // = 18sp, 3 特大 = 21sp. The two lists must keep the same length and order.
    val levels = listOf(14, 16, 18, 21)
    // coerceIn keeps the preview in range, so fontLevel 7 previews at 21sp and -1 at 14sp. The
    // buttons compare against the raw fontLevel, so in those cases no button is highlighted.
    val previewSize = levels[fontLevel.coerceIn(0, levels.size - 1)]
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp)).padding(20.dp),
    ) {
        Text("正文字号", fontSize = 13.5.sp, color = AppColors.InkSoft)
        Spacer(Modifier.height(10.dp))
        Text("天行健，君子以自强不息。", fontSize = previewSize.sp, fontFamily = GxSerifFamily, color = AppColors.Ink)
        Spacer(Modifier.height(6.dp))
        Text("预览：课程正文、笔记与图文都会按此字号显示。", fontSize = 11.sp, color = AppColors.TextSecondary)
        Spacer(Modifier.height(14.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            val labels = listOf("小", "标准", "大", "特大")
            labels.forEachIndexed { i, label ->
                val active = i == fontLevel
                // weight(1f) splits the row into four equal buttons. clip comes before background
                // and clickable, so the fill and the press ripple follow the rounded corners. The
                // trailing padding sits inside the touch area.
                Box(
                    Modifier.weight(1f).clip(RoundedCornerShape(10.dp))
                        .background(if (active) AppColors.Primary else AppColors.Surface)
                        .clickable { onSelect(i) }.padding(vertical = 9.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(label, fontSize = 13.sp, color = if (active) Color.White else AppColors.InkSoft)
                }
            }
        }
    }
}

// MARK: - 设置项分组

@Composable
fun SettingsPanel(
    fontLevel: Int,
    onSetFontLevel: (Int) -> Unit,
    notify: Boolean,
    onSetNotify: (Boolean) -> Unit,
    cellularPlay: Boolean,
    onSetCellularPlay: (Boolean) -> Unit,
    lpArchive: Boolean,
    onSetLpArchive: (Boolean) -> Unit,
    cacheSize: String,
    onClearCache: () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        // verticalScroll comes before padding, so the padding scrolls with the content rather than
        // staying fixed at the pane edges.
        Column(
            modifier = Modifier.align(Alignment.TopStart).fillMaxSize().verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp),
        ) {
            // widthIn(max = 720.dp) caps the column on wide panes while letting it shrink on
            // narrow ones. spacedBy puts 24dp between the heading, the font card and the toggle
            // card.
            Column(
                modifier = Modifier.widthIn(max = 720.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Text(
                    "通用",
                    color = AppColors.Ink,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily
                )

                // 字号选择
                FontSizeSelector(fontLevel = fontLevel, onSelect = onSetFontLevel)

                // 开关组与清理缓存
                Column(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                        .background(AppColors.Card)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp)),
                ) {
                    // Rows appear in this order on screen. Each ToggleRow draws its own divider
                    // below itself, so the clear-cache row is separated from the last toggle
                    // without extra code.
                    ToggleRow(title = "消息通知", checked = notify, onCheckedChange = onSetNotify)
                    ToggleRow(title = "仅 Wi-Fi 下载与播放", checked = cellularPlay, onCheckedChange = onSetCellularPlay)
                    ToggleRow(title = "保存到罗盘项目中心", checked = lpArchive, onCheckedChange = onSetLpArchive)

                    // 清理缓存
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onClearCache)
                            .padding(horizontal = 22.dp, vertical = 17.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the label all free width, which pushes cacheSize to the
                        // right edge; cacheSize is shown exactly as passed in.
                        Text("清理缓存", color = AppColors.Ink, fontSize = 14.5.sp, modifier = Modifier.weight(1f))
                        Text(cacheSize, color = AppColors.TextWeak, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/**
 * Tapping anywhere on the row calls onCheckedChange with the inverse of checked; the switch itself
 * only changes when the caller supplies the new checked value.
 */
@Composable
fun ToggleRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }
                .padding(horizontal = 22.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, color = AppColors.Ink, fontSize = 14.5.sp, modifier = Modifier.weight(1f))
            // 自绘开关：滑块随选中状态平移
            val knobOffset by animateDpAsState(if (checked) 20.dp else 2.dp, label = "knob")
            // The track is 44dp wide and the knob 22dp, so the knob spans 2–24dp when off and
            // 20–42dp when on, leaving 2dp at either end. animateDpAsState slides between those
            // offsets instead of jumping.
            Box(
                Modifier.size(44.dp, 26.dp).clip(RoundedCornerShape(13.dp))
                    .background(if (checked) AppColors.Primary else Color(0xFFDDD5C6)),
            ) {
                Box(Modifier.offset(x = knobOffset).size(22.dp).clip(CircleShape).background(Color.White))
            }
        }
        // 分隔线
        Box(Modifier.fillMaxWidth().padding(horizontal = 22.dp).height(1.dp).background(AppColors.Line))
    }
}

/**
 * The list is rebuilt on every recomposition, and only 通用 passes true as its second argument.
 * 账号与安全 replaces the top destination, while 帮助中心 and 关于 push new ones. The two legal items don't
 * navigate; they pass LegalDocs constants to onOpenWebView so the page opens in the right pane.
 */
@Composable
fun MenuScreen(nav: NavActions, onOpenWebView: (String) -> Unit, onLogout: () -> Unit) {
    // 协议页在右栏内嵌打开
    val menuItems = listOf(
        SettingsItem("通用", true, null) {},
        SettingsItem("账号与安全", false, null) { nav.replaceTop(NavDestination.Account) },
        SettingsItem("帮助中心", false, null) { nav.push(NavDestination.Support) },
        SettingsItem("服务协议", false, null) { onOpenWebView(LegalDocs.TERMS) },
        SettingsItem("隐私", false, null) { onOpenWebView(LegalDocs.PRIVACY) },
        SettingsItem("关于示例书院", false, "v" + appVersionName()) { nav.push(NavDestination.About) }
    )

    // This call passes a menu list plus a trailing content lambda, a different parameter list from
    // the SettingsScreen in this file; the logout button is supplied through that lambda.
    SettingsScreen(nav, menuItems) {
        LogoutButton(onLogout)
    }
}

@Composable
fun LogoutButton(onLogout: () -> Unit) {
    // The first two paddings form a margin outside the border. clip precedes clickable so the
    // ripple stays inside the 24dp rounded shape. The final vertical padding lies inside the
    // clickable area and enlarges the touch target.
    Box(
        modifier = Modifier.padding(horizontal = 14.dp).padding(bottom = 14.dp).fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .border(1.dp, Color(0xFFDED5C3), RoundedCornerShape(24.dp))
            .clickable(onClick = onLogout)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text("退出登录", color = AppColors.TextWeak, fontSize = 14.5.sp)
    }
}
