/*
 * Builds the settings screen in Compose: font-size choice, notification and download toggles,
 * cache clearing, legal pages in an embedded WebView, and logout. SettingsScreen first reads the
 * "gx_settings" preferences and other flags into remembered state. It then takes one of three
 * paths: a full-screen WebPageScreen for an open legal page, a hand-off of values and callbacks to
 * the wide-layout SettingsScreen overload, or its own single-column cards. SettingsItem,
 * SettingsSwitch and TopBar are the row and header pieces both paths share. directorySize supplies
 * the byte count shown on the cache row.
 */
package com.gartevio.guoxue.ui.ucenter

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.animation.core.animateDpAsState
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.nav.AdaptiveLayout
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch
import java.io.File

/**
 * SettingsScreen.kt — 软件设置。
 *  - 分栏布局时交给 SettingsSplitPane，否则显示单列设置卡片
 *  - "服务协议" / "隐私政策" 在内嵌 WebView 中打开
 */

// ── 通用 WebView Screen（Compose） ────────────────────────────
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPageScreen(title: String, url: String, onBack: () -> Unit) {
    // The design scale sizes the top bar; the WebView itself fills whatever space is left.
    val scale = rememberDesignScale()
    // Starts true so the overlay shows at once; LoadingWebViewClient flips it to false from
    // onPageFinished, which triggers recomposition and removes the overlay.
    val isLoading = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Page),
    ) {
        TopBar(scale, title, onBack)
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory runs only once per composition of this view, and there is no update
            // block. A later change to url is therefore not loaded into the existing WebView.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        settings.javaScriptEnabled = true
                        // The client gets the same MutableState the overlay below reads, which is
                        // how the native callback reaches Compose.
                        webViewClient = LoadingWebViewClient(isLoading)
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onRelease = { it.destroy() },
            )
            // 页面加载完成前用整页遮罩加转圈
            if (isLoading.value) {
                // It is declared after the AndroidView in the same Box, so it draws on top and
                // hides the page until loading ends.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.Page),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            }
        }
    }
}

@Composable
fun SettingsItem(
    scale: DensityScale,
    title: String,
    subtitle: String? = null,
    isDanger: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = scale.scalePx(17), vertical = scale.scalePx(16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight(1f) makes the title take all spare width, which pushes the optional
            // subtitle and the chevron to the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = scale.scaleSp(15),
                color = AppColors.Ink,
            )
            // With a null subtitle only the chevron follows the title; callers pass, for example,
            // the cache size or the version text here.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(end = scale.scalePx(6)),
                    fontSize = scale.scaleSp(13),
                    color = AppColors.TextSecondary,
                )
            }
            Text("›", fontSize = scale.scaleSp(16), color = Color(0xFFC9C0AE))
        }
        // The divider uses the same 17-unit horizontal inset as the row content, so it lines up
        // with the text. The last item in a card passes showDivider = false.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scale.scalePx(17))
                    .height(1.dp)
                    .background(AppColors.Line)
            )
        }
    }
}

@Composable
fun SettingsSwitch(
    scale: DensityScale,
    title: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCheckedChange(!checked) }
                .padding(horizontal = scale.scalePx(17), vertical = scale.scalePx(14)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = scale.scaleSp(15),
                color = AppColors.Ink,
            )
            // 自绘开关：滑块横向位移带动画
            val knobOffset = animateDpAsState(
                targetValue = if (checked) scale.scalePx(20) else scale.scalePx(2),
                label = "knob",
            )
            // Track geometry: 44 wide and 26 high, with radius 13 giving fully round ends. The
            // 22-unit knob sits 2 from the top. At offset 2 it leaves 2 on the left, and at offset
            // 20 it ends at 42, leaving 2 on the right.
            Box(
                modifier = Modifier
                    .size(width = scale.scalePx(44), height = scale.scalePx(26))
                    .clip(RoundedCornerShape(scale.scalePx(13)))
                    .background(if (checked) AppColors.Primary else Color(0xFFDDD5C6)),
            ) {
                Box(
                    modifier = Modifier
                        .offset(x = knobOffset.value, y = scale.scalePx(2))
                        .size(scale.scalePx(22))
                        .clip(CircleShape)
                        .background(Color.White)
                )
            }
        }
        // Unlike SettingsItem, the divider here is always drawn, so a switch should not be the
        // last row of a card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scale.scalePx(17))
                .height(1.dp)
                .background(AppColors.Line)
        )
    }
}

@Composable
fun TopBar(
    scale: DensityScale,
    title: String,
    onBack: () -> Unit,
) {
    // The title is centred across the full bar width, not the space after the back glyph, so long
    // titles can run under the glyph.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(scale.scalePx(50))
            .background(AppColors.Surface),
    ) {
        Text(
            text = "‹",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = scale.scalePx(14))
                .clickable(onClick = onBack),
            fontSize = scale.scaleSp(22),
            color = AppColors.Ink,
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            fontSize = scale.scaleSp(16),
            fontWeight = FontWeight.SemiBold,
            color = AppColors.Ink,
        )
    }
    // The divider is a separate sibling after the Box, so TopBar must be called inside a Column to
    // stack the two. Both callers here do that.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.Line)
    )
}

// ── SettingsScreen 主体 ────────────────────────────────────────
@Composable
fun SettingsScreen(nav: NavActions) {
    // Null means no legal page is open. Otherwise it holds the page title ("服务协议" or "隐私政策"),
    // which is used both as the bar title and as the key given to WebUrls.legalUrlFor.
    val activePageUrl = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val mode = LocalGxLayoutMode.current

    // 非分栏布局下打开了协议类页面：整页显示 WebView
    if (mode != LayoutMode.SPLIT && activePageUrl.value != null) {
        val current = activePageUrl.value!!
        WebPageScreen(
            title = current,
            url = WebUrls.legalUrlFor(activePageUrl.value),
            onBack = { activePageUrl.value = null },
        )
        // Returning here skips every remember call below. Those states leave the composition, so
        // on returning from the page they are rebuilt: preferences are reread, the cache size is
        // measured again, and wifiOnly starts at false.
        return
    }

    // Defaults to true when "notify_sound" has never been saved.
    val notifySound = remember {
        mutableStateOf(
            context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                .getBoolean("notify_sound", true),
        )
    }
    // Kept only in memory and never written to preferences, so it starts false whenever this state
    // is created.
    val wifiOnly = remember { mutableStateOf(false) }
    val autoProjectCenter = remember { mutableStateOf(LpArchivePrefs.isEnabled(context)) }

    // The cache size is measured once, when this state is created. After that it changes only
    // through clearCache.
    val cacheText = remember {
        val size = directorySize(context.cacheDir)
        mutableStateOf(
            when {
                // Below 1 MiB the value is shown in KB, otherwise in MB, rounded by %.0f. For
                // example, 524288 bytes shows as "512 KB", 3145728 bytes as "3 MB", and an empty
                // cache as "0 KB".
                size < 1024 * 1024 -> "%.0f KB".format(size / 1024.0)
                else -> "%.0f MB".format(size / 1_048_576.0)
            },
        )
    }

    // 字号档位 0..3，对应正文 14/16/18/21
    val fontSetting = remember { context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE) }
    // Defaults to level 1, the "标准" entry of fontLevels.
    val fontLevel = remember { mutableStateOf(fontSetting.getInt("font_level", 1)) }
    val fontLevels = listOf("小", "标准", "大", "特大")

    // Shared by both layouts through ::clearCache. runCatching swallows any failure, so the "0 MB"
    // label and the toast appear even if deletion throws.
    fun clearCache() {
        runCatching {
            // deleteRecursively removes the cache directory itself along with its contents.
            context.cacheDir.deleteRecursively()
            // WebView.clearCache applies to the app-wide WebView cache, so a throwaway instance is
            // enough to clear it.
            WebView(context).clearCache(true)
        }
        cacheText.value = "0 MB"
        Toast.makeText(context, "缓存已清理", Toast.LENGTH_SHORT).show()
    }

    // This hands the screen to the wide-layout overload. Every setter callback updates the Compose
    // state and the same preference key the single-column controls use, so both layouts stay
    // consistent.
    if (AdaptiveLayout.usesWideLayout(AdaptiveLayout.RouteType.SETTINGS_FAMILY, mode)) {
        SettingsScreen(
            nav,
            fontLevel.value,
            { level ->
                fontLevel.value = level
                // apply() writes asynchronously, and the in-memory state is already updated, so
                // the UI does not wait on disk.
                fontSetting.edit().putInt("font_level", level).apply()
            },
            notifySound.value,
            { v ->
                notifySound.value = v
                context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                    .edit().putBoolean("notify_sound", v).apply()
            },
            wifiOnly.value,
            { v -> wifiOnly.value = v },
            autoProjectCenter.value,
            { v ->
                autoProjectCenter.value = v
                LpArchivePrefs.setEnabled(context, v)
            },
            cacheText.value,
            ::clearCache,
            activePageUrl.value,
            { page -> activePageUrl.value = page },
            { activePageUrl.value = null },
            {
                // logout runs to completion before navigation, and the coroutine is tied to this
                // composition's scope. If the screen leaves composition first, the coroutine is
                // cancelled.
                scope.launch {
                    AuthRepo.logout()
                    nav.onLogout()
                }
            },
        )
        return
    }

    val scale = rememberDesignScale()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Page)
    ) {
        // The back glyph pops this screen from the app's navigation stack.
        TopBar(scale, "软件设置") { nav.pop() }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.scalePx(18), vertical = scale.scalePx(16)),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(14)),
        ) {
            // ── Section 1: 正文字号 ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.scalePx(14)))
                    .background(AppColors.Surface)
                    .padding(scale.scalePx(14)),
            ) {
                Text("正文字号", fontSize = scale.scaleSp(13.5), color = AppColors.TextWeak)
                Spacer(Modifier.height(scale.scalePx(10)))
                Text(
                    "天行健，君子以自强不息。",
                    fontSize = scale.scaleSp(listOf(14, 16, 18, 21)[fontLevel.value.coerceIn(0, 3)]),
                    color = AppColors.Ink,
                    fontFamily = GxSerifFamily,
                )
                Spacer(Modifier.height(scale.scalePx(6)))
                Text(
                    "预览：课程正文、笔记与图文都会按此字号显示。",
                    fontSize = scale.scaleSp(11),
                    color = AppColors.TextWeak,
                )
                Spacer(Modifier.height(scale.scalePx(12)))
                Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8))) {
                    // Each chip's index is the level that gets stored, so the order of fontLevels
                    // must match the 14/16/18/21 size list above.
                    fontLevels.forEachIndexed { index, label ->
                        val selected = index == fontLevel.value
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(scale.scalePx(10)))
                                .background(if (selected) AppColors.Primary else AppColors.Page)
                                .clickable {
                                    fontLevel.value = index
                                    // This is the same "font_level" key that the wide-layout
                                    // callback writes.
                                    fontSetting.edit().putInt("font_level", index).apply()
                                }
                                .padding(vertical = scale.scalePx(8)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                label,
                                fontSize = scale.scaleSp(12.5),
                                color = if (selected) Color.White else AppColors.InkSoft,
                            )
                        }
                    }
                }
            }

            // ── Section 2: 通用 ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.scalePx(14)))
                    .background(AppColors.Surface)
            ) {
                SettingsItem(scale, "账号与安全") { nav.push(NavDestination.Account) }

                // The lambda persists the new value under "notify_sound", the key read when
                // notifySound is first created.
                SettingsSwitch(scale, "消息通知", notifySound.value, false) { v ->
                    notifySound.value = v
                    context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                        .edit().putBoolean("notify_sound", v).apply()
                }

                SettingsSwitch(scale, "仅 Wi-Fi 下载与播放", wifiOnly.value, false) { v ->
                    wifiOnly.value = v
                }

                // The toggle goes through LpArchivePrefs, which is also the source of this state's
                // initial value.
                SettingsSwitch(scale, "保存到罗盘项目中心", autoProjectCenter.value, false) { v ->
                    autoProjectCenter.value = v
                    LpArchivePrefs.setEnabled(context, v)
                }

                SettingsItem(
                    scale, "清理缓存", cacheText.value,
                    showDivider = false,
                    onClick = ::clearCache,
                )
            }

            // ── Section 3: 关于 ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.scalePx(14)))
                    .background(AppColors.Surface)
            ) {
                SettingsItem(scale, "意见反馈") { nav.push(NavDestination.Support) }
                // Setting a title here makes the next recomposition take the early-return path
                // above (outside SPLIT mode) and show the page full screen.
                SettingsItem(scale, "服务协议") { activePageUrl.value = "服务协议" }
                SettingsItem(scale, "隐私政策") { activePageUrl.value = "隐私政策" }
                // The version shown is a fixed subtitle string, not read at runtime.
                SettingsItem(scale, "关于我们", "v5.0.0", showDivider = false) { nav.push(NavDestination.About) }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.scalePx(14)))
                    .background(AppColors.Surface)
                    .clickable {
                        // This repeats the wide-layout logout callback: the session is cleared
                        // first, then nav.onLogout runs.
                        scope.launch {
                            AuthRepo.logout()
                            nav.onLogout()
                        }
                    }
                    .padding(scale.scalePx(16)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "退出登录", fontSize = scale.scaleSp(15),
                    color = AppColors.TextSecondary,
                )
            }
        }
    }
}

/** 递归统计文件或目录的总字节数。 */
fun directorySize(dir: File): Long {
    // A path that does not exist counts as 0 bytes. A plain file returns its length, and a
    // directory sums its children recursively.
    var total = 0L
    if (dir.exists()) {
        if (dir.isDirectory) {
            // listFiles returns null for a directory it cannot read, and the safe call then counts
            // that directory as 0. For example, a directory holding files of 1000 and 2000 bytes
            // and an empty subfolder totals 3000.
            dir.listFiles()?.forEach { total += directorySize(it) }
        } else {
            total = dir.length()
        }
    }
    return total
}
