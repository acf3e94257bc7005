/*
 * Shows the chart screen for one query string: it parses the query into BaziParams, has
 * BaziResultLoader fill shared state holders, and draws a title bar, a four-tab strip, the tab
 * body and a collapsing profile header. The loading, error, extension-missing, calculation-mode
 * and content states are created here and handed over as MutableState objects, so the loader
 * writes them and this composable recomposes. The header is laid over the body. Its measured
 * height and scroll offset, shared with CollapsingHeaderConnection, set both the header's
 * translation and the body's top padding. The selected tab is restored from PaipanTabMemory for
 * each query and saved back to it.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.GxSerifFamily

import com.gartevio.guoxue.ui.theme.GxSansFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCalendar
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxTypography
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * The position of each label is the tab value used by the rest of the screen, so order matters:
 * index 0 hides the dates in the header, index 2 starts with the header collapsed, and index 3
 * drops the profile header.
 */
private val TAB_NAMES =
    listOf(
        "\u57FA\u672C\u4FE1\u606F",
        "\u57FA\u672C\u6392\u76D8",
        "\u4E13\u4E1A\u7EC6\u76D8",
        "\u65AD\u4E8B\u7B14\u8BB0",
    )

@Composable
fun ShowPaipanScreen(query: String, nav: NavActions) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    // Parsed once per query string; recompositions with the same query reuse the same params.
    val params = remember(query) { BaziParams.fromQueryString(query) }
    // Each state is kept both as a MutableState object for BaziResultLoader and as a delegated var
    // for reading here; these are remembered without a key, so existing content survives a query
    // change until the loader replaces it.
    val contentState = remember { mutableStateOf<BaziContent?>(null) }
    var content by contentState
    val loadingState = remember { mutableStateOf(true) }
    var loading by loadingState
    val errorState = remember { mutableStateOf<String?>(null) }
    var errorMessage by errorState
    val extMissingState = remember { mutableStateOf(false) }
    var extMissing by extMissingState
    // Keyed on query, so switching queries restores that query's remembered tab instead of keeping
    // the current one.
    val tab = remember(query) { mutableIntStateOf(PaipanTabMemory.tabFor(query)) }
    // Starts from params.liunian; a change from the header actions restarts the load effect below,
    // because calcMode is one of its keys.
    val calcModeState = remember(query) { mutableIntStateOf(params.liunian) }
    var calcMode by calcModeState
    val headerName by remember { mutableStateOf(params.name) }
    // Read from BaziPrefs once, on first composition.
    val headerCity by remember { mutableStateOf(BaziPrefs.getCity()) }
    // When set, the profile header masks the name and both date lines.
    var hideInfo by remember { mutableStateOf(false) }
    val tabs = TAB_NAMES

    // Remember the selected tab for this query
    LaunchedEffect(query, tab.intValue) {
        // Also runs on first composition, which saves the restored tab back unchanged.
        PaipanTabMemory.save(query, tab.intValue)
    }

    val recorded = remember(query) { mutableStateOf(false) }
    LaunchedEffect(query, calcMode) {
        // Old content is kept on purpose while loading, so the previous chart stays visible during
        // a reload.
        // The history entry and the archived case are written only on the first load for a query,
        // because recorded is keyed on query.
        BaziResultLoader(params, context, loadingState, errorState, extMissingState, calcModeState, contentState, recorded)
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Card)) {
            // Back pops navigation; the two trailing actions open the records list and the
            // settings screen.
            NavigationHeaderList(
                "\u516b\u5b57\u547d\u76d8",
                { nav.back() },
                listOf(
                    "\u8bb0\u5f55" to { nav.openBaziRecords() },
                    "\u8bbe\u7f6e" to { nav.openBaziSettings() },
                ),
            )
        }

        Row(modifier = Modifier.fillMaxWidth().background(AppColors.Ink)) {
            // Every tab gets equal width through weight(1f); a tap sets tab, which triggers the
            // save effect and the header-offset reset.
            tabs.forEachIndexed { idx, lbl ->
                val selected = idx == tab.intValue
                Box(
                    modifier =
                        Modifier.weight(1f)
                            .height(scale.scalePx(44))
                            .clickable { tab.intValue = idx },
                    contentAlignment = Alignment.Center,
                ) {
                    val c = if (selected) AppColors.Gold else Color.White.copy(alpha = 0.6f)
                    Text(
                        text = lbl,
                        color = c,
                        fontSize = scale.scaleSp(13.5f),
                        fontWeight = if (selected) FontWeight.Medium else FontWeight.Light,
                        fontFamily = if (selected) GxSerifFamily else GxSansFamily,
                    )
                    // The short gold underline is drawn only under the selected tab, pinned to the
                    // bottom of its cell.
                    if (selected) {
                        Box(
                            modifier =
                                Modifier.align(Alignment.BottomCenter)
                                    .padding(bottom = scale.scalePx(6))
                                    .width(scale.scalePx(20))
                                    .height(scale.scalePx(2))
                                    .background(AppColors.Gold),
                        )
                    }
                }
            }
        }

        // Shown only during a reload, while earlier content is still on screen; on the first load
        // content is null, and PaipanTabBody receives loading and errorMessage instead.
        if (loading && content != null) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().height(scale.scalePx(3)),
                color = AppColors.Gold,
                trackColor = AppColors.Gold.copy(alpha = 0.22f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
        }

        // A local val lets the null check below smart-cast, which the delegated property does not
        // allow.
        val currentContent = content
        val density = LocalDensity.current
        // Pixel height of the header column, set by onSizeChanged; it is 0 before the first
        // measurement, so the offset range is empty and the body has no padding.
        val headerHeight = remember { mutableIntStateOf(0) }
        // null until the user scrolls; then holds the header's own offset
        val headerOffset = remember { mutableStateOf<Float?>(null) }
        // Clearing the offset on each tab change sends the header back to that tab's default
        // position, for example fully collapsed on tab 2.
        LaunchedEffect(tab.intValue) {
            headerOffset.value = null
        }
        // The header starts collapsed on the third tab
        val offset =
            (headerOffset.value ?: if (tab.intValue == 2) -headerHeight.intValue.toFloat() else 0f)
                .coerceIn(-headerHeight.intValue.toFloat(), 0f)
        // The connection shares the height, offset and tab states, so scroll deltas can move
        // headerOffset within the same range that is clamped here.
        val connection = remember { CollapsingHeaderConnection(headerHeight, headerOffset, tab) }

        // clipToBounds stops the translated header from drawing above this box, and nestedScroll
        // lets the connection see body scroll deltas first.
        Box(modifier = Modifier.fillMaxSize().clipToBounds().nestedScroll(connection)) {
            // Top padding is headerHeight plus offset: with a 300 px header and an offset of -120,
            // the body starts 180 px down, right under the visible part of the header; fully
            // collapsed gives 0.
            Box(
                modifier =
                    Modifier.fillMaxSize()
                        .padding(top = with(density) { (headerHeight.intValue + offset).toDp() }),
            ) {
                PaipanSurface {
                    PaipanTabBody(
                        content = currentContent,
                        params = params,
                        nav = nav,
                        context = context,
                        tab = tab.intValue,
                        calcMode = calcMode,
                        loading = loading,
                        errorMessage = errorMessage,
                        headerName = headerName,
                        headerCity = headerCity,
                    )
                }
            }

            // Declared after the body, so it draws on top. graphicsLayer moves it without a new
            // layout, so onSizeChanged keeps reporting its full height.
            Column(
                modifier =
                    Modifier.fillMaxWidth()
                        .onSizeChanged { headerHeight.intValue = it.height }
                        .graphicsLayer { translationY = offset },
            ) {
                // The profile header needs loaded content and is left out on tab 3; the notice
                // below can still show there.
                if (currentContent != null && tab.intValue != 3) {
                    // First character of the day stem, or an empty avatar when ganzhi is missing.
                    val avatarText = currentContent.ganzhi?.ganzhiDayGan?.take(1) ?: ""
                    val displayName =
                        if (hideInfo) "\uff0a\uff0a" else params.name.ifEmpty { "\u672a\u547d\u540d" }
                    // Left empty on tab 0; the other tabs show the lunar year text, or a masked
                    // value when hideInfo is set.
                    val lunarText =
                        if (tab.intValue == 0) {
                            ""
                        } else if (hideInfo) {
                            "\u519c\u5386 \uff0a\uff0a"
                        } else {
                            "\u519c\u5386 " + currentContent.nongliYearText
                        }
                    // Tab 0 shows no solar date. Otherwise the formatted time is cut to its first
                    // 16 characters, or to its first 10 with an unknown-hour marker when
                    // params.hourUnknown is set.
                    val solarText =
                        if (tab.intValue != 0) {
                            if (hideInfo) {
                                "\u9633\u5386 \uff0a\uff0a"
                            } else {
                                // Formats the input time using the time values taken from the
                                // loaded content together with the dfs and hour-unknown flags from
                                // the query.
                                val solar =
                                    BaziCalendar.formatDateTime(
                                        params.time,
                                        params.timeYinyang,
                                        castTimeOf(currentContent),
                                        trueSolarOffset(currentContent),
                                        params.dfs,
                                        params.hourUnknown,
                                    )
                                // A null format result leaves the solar line empty rather than
                                // showing a partial date.
                                if (solar != null) {
                                    if (params.hourUnknown) {
                                        "\u9633\u5386 " + solar.take(10) + " \u672a\u77e5"
                                    } else {
                                        "\u9633\u5386 " + solar.take(16)
                                    }
                                } else {
                                    ""
                                }
                            }
                        } else {
                            ""
                        }
                    // The zodiac line is left empty when the content has no zodiac value.
                    val zodiacText =
                        currentContent.zodiac.takeIf { it.isNotEmpty() }?.let { "\u751f\u8096\uff1a$it" } ?: ""
                    // An explicit xingbie from the query wins; only when it is empty is the label
                    // picked from isMale.
                    val genderText = params.xingbie.ifEmpty { if (params.isMale) "\u7537" else "\u5973" }
                    // When no birth date can be found, age is null and the line shows only the
                    // gender.
                    val age = BaziCalendar.ageOf(birthDateOf(currentContent, params))
                    PaipanProfileHeader(
                        avatarText,
                        displayName,
                        lunarText,
                        solarText,
                        {
                            // Mode changes write calcMode, which restarts the load; the hide
                            // toggle flips hideInfo for the masked header texts above.
                            PaipanHeaderActions(
                                nav = nav,
                                params = params,
                                calcMode = calcMode,
                                onCalcModeChange = { calcMode = it },
                                hideInfo = hideInfo,
                                onToggleHideInfo = { hideInfo = !hideInfo },
                            )
                        },
                        zodiacText,
                        if (age != null) "$age \u5c81 \u00b7 $genderText" else genderText,
                        { PaipanHeaderExtra(scale, tab.intValue, headerName) },
                    )
                }
                // Placed inside the header column, so the notice moves with the header and adds to
                // the measured headerHeight.
                if (extMissing) {
                    NoticePanel()
                }
            }
        }
    }
}

/**
 * Draws a single notice line on a faint gold strip; the screen shows it whenever the loader sets
 * extMissing.
 */
@Composable
fun NoticePanel() {
    val scale = rememberDesignScale()
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(AppColors.Gold.copy(alpha = 0.18f))
                .padding(horizontal = scale.scalePx(16), vertical = scale.scalePx(8)),
    ) {
        Text(
            text = "\u6269\u5C55\u6570\u636E\u6682\u4E0D\u53EF\u7528,\u76D8\u9762\u90E8\u5206\u5185\u5BB9\u4F1A\u7F3A\u5931",
            color = AppColors.TextSecondary,
            fontSize = scale.scaleSp(11.5f),
            fontWeight = FontWeight.Normal,
            fontFamily = GxSansFamily,
        )
    }
}

/** The solar birth date the chart was cast for ("yyyy-MM-dd"): the chart's own time, which also holds a lunar input's solar date. */
fun birthDateOf(content: BaziContent, params: BaziParams): String? =
    (content.ganzhi?.time ?: params.time.takeIf { params.timeYinyang != "\u9634\u5386" })?.take(10)
