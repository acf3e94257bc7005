/*
 * Parts of the chart result page. PaipanTabMemory remembers each query's last tab for the life of
 * the process. CollapsingHeaderConnection moves the header between fully shown (offset 0) and
 * fully hidden (minus its height), using state it shares with the caller's layout. The header
 * composables show the avatar, name, dates and the 流年 stepper. PaipanTabBody picks the tab's
 * content by index: 0 basic info, 1 chart, 2 pro details with the 大运 table, any other value the
 * notes.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import java.time.LocalDate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** The result tab last shown per chart query, for this process. */
object PaipanTabMemory {
    /**
     * Guarded by synchronizing on the map itself. Entries are never removed, so they last until
     * the process ends.
     */
    private val tabs = HashMap<String, Int>()
    /**
     * A query never saved opens on tab 1.
     */
    fun tabFor(query: String): Int = synchronized(tabs) { tabs[query] ?: 1 }
    fun save(query: String, tab: Int) = synchronized(tabs) { tabs[query] = tab }
}

/** Moves the chart header up with the body's scroll and back down when the body scrolls back to its top. */
class CollapsingHeaderConnection(
    private val headerHeight: MutableIntState,
    private val headerOffset: MutableState<Float?>,
    private val tab: MutableIntState,
) : NestedScrollConnection {
    /**
     * A null offset means no scroll has been applied yet. It then starts fully hidden on tab 2 and
     * fully shown on every other tab.
     */
    private fun current(): Float =
        headerOffset.value ?: if (tab.intValue == 2) -headerHeight.intValue.toFloat() else 0f

    /**
     * Upward finger movement arrives as negative y, and the header takes as much of it as fits
     * before the body scrolls. For example, with height 120, offset -100 and available -50, the
     * offset becomes -120, -20 is consumed, and the body receives -30.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only scrolling up is taken here; scrolling down is left to the body first.
        if (available.y >= 0f) return Offset.Zero
        val old = current()
        val new = (old + available.y).coerceIn(-headerHeight.intValue.toFloat(), 0f)
        headerOffset.value = new
        return Offset(0f, new - old)
    }

    /**
     * Only downward scroll that the body did not use, which means the body is already at its top,
     * brings the header back. For example, offset -120 with 40 left over becomes -80, and 40 is
     * returned as consumed.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (available.y <= 0f) return Offset.Zero
        val old = current()
        val new = (old + available.y).coerceIn(-headerHeight.intValue.toFloat(), 0f)
        headerOffset.value = new
        return Offset(0f, new - old)
    }
}

/** The page background under the result tabs. */
@Composable
fun PaipanSurface(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(AppColors.Page)) { content() }
}

/** Name, dates and the header's actions above the result tabs. */
@Composable
fun PaipanProfileHeader(
    avatarText: String,
    name: String,
    lunarText: String,
    solarText: String,
    actions: @Composable () -> Unit,
    zodiacText: String,
    ageText: String,
    extra: @Composable () -> Unit,
) {
    // Draws the avatar text in a gold circle, a column with name, age, dates and extra, and the
    // actions at the far end.
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().background(AppColors.Card).padding(horizontal = s.scalePx(16), vertical = s.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
    ) {
        Box(Modifier.size(s.scalePx(46)).clip(CircleShape).background(PaipanColors.GoldSoftBg), contentAlignment = Alignment.Center) {
            Text(avatarText, color = AppColors.Primary, fontSize = s.scaleSp(22f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(s.scalePx(2))) {
            Row(horizontalArrangement = Arrangement.spacedBy(s.scalePx(8)), verticalAlignment = Alignment.CenterVertically) {
                Text(name, color = AppColors.Ink, fontSize = s.scaleSp(17f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                Text(ageText, color = AppColors.TextSecondary, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
            }
            // Always ordered solar, lunar, zodiac, whatever the parameter order. Empty strings are
            // skipped.
            listOf(solarText, lunarText, zodiacText).filter { it.isNotEmpty() }.forEach {
                Text(it, color = AppColors.TextWeak, fontSize = s.scaleSp(11.5f), fontFamily = GxSansFamily)
            }
            extra()
        }
        actions()
    }
}

/** Header actions: edit the owner's data, hide or show the personal data. */
@Composable
fun PaipanHeaderActions(nav: NavActions, params: BaziParams, calcMode: Int, onCalcModeChange: (Int) -> Unit, hideInfo: Boolean, onToggleHideInfo: () -> Unit) {
    val s = rememberDesignScale()
    // calcMode is the 流年 the chart is cast for; 0 means this year.
    val year = if (calcMode > 0) calcMode else LocalDate.now().year
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(s.scalePx(6))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The middle label has no target year, so it gets no click handler.
            listOf("‹" to year - 1, "流年 $year" to null, "›" to year + 1).forEach { (label, to) ->
                Text(
                    label,
                    if (to == null) Modifier else Modifier.clickable { onCalcModeChange(to) }.padding(horizontal = s.scalePx(6)),
                    color = PaipanColors.GoldSoftInk, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily,
                )
            }
        }
        // 编辑 forwards both the params and calcMode to the edit screen. The second label shows the
        // action a tap would take: 显示 while the data is hidden, 隐藏 otherwise.
        listOf("编辑" to { nav.toPaipanEdit(params, calcMode) }, (if (hideInfo) "显示" else "隐藏") to onToggleHideInfo).forEach { (label, onClick) ->
            Text(
                label,
                Modifier.clip(RoundedCornerShape(s.scalePx(12))).clickable { onClick() }
                    .background(PaipanColors.GoldSoftBg).padding(horizontal = s.scalePx(12), vertical = s.scalePx(4)),
                color = PaipanColors.GoldSoftInk, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily,
            )
        }
    }
}

/** Below the header's dates: whose chart this is, on the chart tabs. */
@Composable
fun PaipanHeaderExtra(scale: DensityScale, tab: Int, headerName: String) {
    // Nothing is shown on tab 0 or when the name is empty.
    if (tab == 0 || headerName.isEmpty()) return
    Text("命主 $headerName", color = AppColors.TextWeak, fontSize = scale.scaleSp(11.5f), fontFamily = GxSansFamily)
}

/** The body of one result tab: 基本信息, 基本排盘, 专业细盘 or 断事笔记. */
@Composable
fun PaipanTabBody(
    content: BaziContent?,
    params: BaziParams,
    nav: NavActions,
    context: Context,
    tab: Int,
    calcMode: Int,
    loading: Boolean,
    errorMessage: String?,
    headerName: String,
    headerCity: String,
) {
    val s = rememberDesignScale()
    // Without content, a tab shows only a centred message: 正在排盘… while loading, otherwise
    // errorMessage, or a default text when that is null.
    if (content == null) {
        Text(
            if (loading) "正在排盘…" else errorMessage ?: "排盘失败,请稍后重试",
            Modifier.fillMaxWidth().padding(top = s.scalePx(80)),
            color = if (loading) AppColors.TextSecondary else AppColors.Primary,
            fontSize = s.scaleSp(14f), fontFamily = GxSansFamily, textAlign = TextAlign.Center,
        )
        return
    }
    when (tab) {
        // The params are passed with liunian set to calcMode, so this section uses the year chosen
        // in the header.
        0 -> renderBaziSection(content, params.copy(liunian = calcMode))
        // Passes whether 神煞 is a basic field, the hour-unknown flag, an action that opens the
        // settings, and an AI action that only shows a toast.
        1 -> ChartSection(
            content,
            PaipanFieldSettings.isBasicField("shensha"),
            params.hourUnknown,
            { nav.openBaziSettings() },
            { Toast.makeText(context, "AI 解盘后台接口开发中,敬请期待", Toast.LENGTH_SHORT).show() },
        )
        2 -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.scalePx(12)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(12)),
        ) {
            // Shows every pillar type, filtered by the pro field settings.
            BaziPillarsContent(PaipanFieldSettings::isProField, content, params.hourUnknown, PillarType.entries, s, content.isMale)
            // 命宫身宫 显示: the extra 胎元 / 命宫 / 身宫 pillars with their 纳音.
            if (BaziPrefs.isMinggongShengong()) {
                val sz = content.pro?.sizhu
                // Even indexes get true, so 胎元 and 身宫 share one row style and 命宫 gets the other. A
                // missing pillar passes nulls to formatPillarWithElement.
                listOf("胎元" to sz?.taiyuan, "命宫" to sz?.minggong, "身宫" to sz?.shengong).forEachIndexed { i, (k, col) ->
                    renderInfoRow(k, formatPillarWithElement(col?.gz, col?.nayin), i % 2 == 0)
                }
            }
            // true adds, under the table, one line per step listing that step's year names.
            Column(Modifier.padding(horizontal = s.scalePx(12))) { BaziLuckTable(content, true) }
        }
        else -> BaziNotesSection(content, params)
    }
}

/**
 * A rounded card with a bold title, a thin rule under it, and then the content.
 */
@Composable
private fun BaziCard(title: String, content: @Composable () -> Unit) {
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(14))).background(AppColors.Card).padding(s.scalePx(14)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(8)),
    ) {
        Text(title, color = AppColors.Ink, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
        content()
    }
}

@Composable
private fun BaziLuckTable(c: BaziContent, pro: Boolean) {
    val s = rememberDesignScale()
    val steps = c.dayunLiunianList
    // A chart with no 大运 steps shows no card at all.
    if (steps.isEmpty()) return
    BaziCard("大运") {
        Row(Modifier.fillMaxWidth()) {
            // Each step takes an equal-width column: the age formatted through AgeModeCache, then
            // the ganzhi characters one per line coloured by element, then the start year.
            steps.forEach { step ->
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(AgeModeCache.formatAge(step.age), color = AppColors.TextWeak, fontSize = s.scaleSp(10f), fontFamily = GxSansFamily)
                    step.ganzhi.orEmpty().forEach { ch ->
                        Text(ch.toString(), color = Color(FiveElementColors.colorOfGanzhi(ch)), fontSize = s.scaleSp(16f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                    }
                    Text(step.year?.toString().orEmpty(), color = AppColors.TextWeak, fontSize = s.scaleSp(10f), fontFamily = GxSansFamily)
                }
            }
        }
        if (pro) {
            steps.forEach { step ->
                val years = step.tenItems.orEmpty().joinToString(" ") { it.name.orEmpty() }
                if (years.isNotEmpty()) {
                    Text("${step.ganzhi.orEmpty()}：$years", color = AppColors.Ink, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
                }
            }
        }
    }
}
