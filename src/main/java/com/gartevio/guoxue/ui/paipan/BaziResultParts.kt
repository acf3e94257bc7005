package com.gartevio.guoxue.ui.paipan

import android.content.Context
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
import com.gartevio.guoxue.data.BaziZhiGan
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** The result tab last shown per chart query, for this process. */
object PaipanTabMemory {
    private val tabs = HashMap<String, Int>()
    fun tabFor(query: String): Int = synchronized(tabs) { tabs[query] ?: 1 }
    fun save(query: String, tab: Int) = synchronized(tabs) { tabs[query] = tab }
}

/** Moves the chart header up with the body's scroll and back down when the body scrolls back to its top. */
class CollapsingHeaderConnection(
    private val headerHeight: MutableIntState,
    private val headerOffset: MutableState<Float?>,
    private val tab: MutableIntState,
) : NestedScrollConnection {
    private fun current(): Float =
        headerOffset.value ?: if (tab.intValue == 2) -headerHeight.intValue.toFloat() else 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only scrolling up is taken here; scrolling down is left to the body first.
        if (available.y >= 0f) return Offset.Zero
        val old = current()
        val new = (old + available.y).coerceIn(-headerHeight.intValue.toFloat(), 0f)
        headerOffset.value = new
        return Offset(0f, new - old)
    }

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
) {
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
            listOf(solarText, lunarText, zodiacText).filter { it.isNotEmpty() }.forEach {
                Text(it, color = AppColors.TextWeak, fontSize = s.scaleSp(11.5f), fontFamily = GxSansFamily)
            }
        }
        actions()
    }
}

/** Header actions: edit the owner's data, hide or show the personal data. */
@Composable
fun PaipanHeaderActions(nav: NavActions, params: BaziParams, calcMode: Int, hideInfo: Boolean, onToggleHideInfo: () -> Unit) {
    val s = rememberDesignScale()
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(s.scalePx(6))) {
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
    if (content == null) {
        Text(
            if (loading) "正在排盘…" else errorMessage ?: "排盘失败,请稍后重试",
            Modifier.fillMaxWidth().padding(top = s.scalePx(80)),
            color = if (loading) AppColors.TextSecondary else AppColors.Primary,
            fontSize = s.scaleSp(14f), fontFamily = GxSansFamily, textAlign = TextAlign.Center,
        )
        return
    }
    if (tab == 3) {
        BaziNotesSection(content, params)
        return
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(s.scalePx(12)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(12)),
    ) {
        when (tab) {
            0 -> BaziInfoCard(content, params)
            else -> {
                BaziPillarTable(content, params.hourUnknown, tab == 2)
                BaziLuckTable(content, tab == 2)
            }
        }
    }
}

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
private fun BaziInfoCard(c: BaziContent, p: BaziParams) {
    val s = rememberDesignScale()
    val d = c.difangTime
    val rows = listOf(
        "姓名" to p.name.ifEmpty { "未命名" },
        "性别" to (c.xingbie ?: p.xingbie),
        "出生时间" to "${p.timeYinyang} " + (if (p.hourUnknown) p.time.take(10) + " 时辰未知" else p.time),
        "农历" to c.nongliYearText,
        "出生地点" to "${p.province} ${p.city}",
        "真太阳时" to (d?.difangshi ?: ""),
        "起运" to (c.dayun?.nowqiyun ?: ""),
        "交运" to (c.dayun?.nowjiaoyunYear?.let { "${it}年" } ?: ""),
        "大运" to (c.dayun?.yinyang ?: ""),
    ).filter { it.second.isNotEmpty() }
    BaziCard("基本信息") {
        rows.forEach { (k, v) ->
            Row(Modifier.fillMaxWidth()) {
                Text(k, Modifier.width(s.scalePx(80)), color = AppColors.TextSecondary, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily)
                Text(v, color = AppColors.Ink, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily)
            }
        }
    }
}

private fun hiddenStems(z: BaziZhiGan?): String = listOfNotNull(z?.benqi, z?.zhongqi, z?.yuqi).joinToString("")

@Composable
private fun BaziPillarTable(c: BaziContent, hourUnknown: Boolean, pro: Boolean) {
    val s = rememberDesignScale()
    val g = c.ganzhi
    val mask = { i: Int, t: String? -> if (i == 3 && hourUnknown) "—" else t.orEmpty() }
    val gans = listOf(g?.ganzhiYearGan, g?.ganzhiMonthGan, g?.ganzhiDayGan, g?.ganzhiHourGan).mapIndexed(mask)
    val zhis = listOf(g?.ganzhiYearZhi, g?.ganzhiMonthZhi, g?.ganzhiDayZhi, g?.ganzhiHourZhi).mapIndexed(mask)
    val cang = listOf(g?.ganzhiYearZhiGan, g?.ganzhiMonthZhiGan, g?.ganzhiDayZhiGan, g?.ganzhiHourZhiGan).map(::hiddenStems).mapIndexed(mask)
    val nayin = (g?.nayin?.pillars ?: List(4) { null }).mapIndexed(mask)
    BaziCard("四柱") {
        @Composable
        fun row(label: String, cells: List<String>, big: Boolean) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(label, Modifier.width(s.scalePx(44)), color = AppColors.TextWeak, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
                cells.forEach { t ->
                    Text(
                        t,
                        Modifier.weight(1f),
                        color = if (big) Color(FiveElementColors.colorOfFirstChar(t)) else AppColors.Ink,
                        fontSize = s.scaleSp(if (big) 24f else 12f),
                        fontWeight = if (big) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = if (big) GxSerifFamily else GxSansFamily,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        row("", listOf("年柱", "月柱", "日柱", "时柱"), false)
        row("天干", gans, true)
        row("地支", zhis, true)
        row("藏干", cang, false)
        row("纳音", nayin, false)
        if (pro) {
            val sha = listOf(g?.ganzhiYearShensha, g?.ganzhiMonthShensha, g?.ganzhiDayShensha, g?.ganzhiHourShensha)
                .map { it.orEmpty().joinToString(" ") }.mapIndexed(mask)
            row("神煞", sha, false)
        }
    }
}

@Composable
private fun BaziLuckTable(c: BaziContent, pro: Boolean) {
    val s = rememberDesignScale()
    val steps = c.dayunLiunianList
    if (steps.isEmpty()) return
    BaziCard("大运") {
        Row(Modifier.fillMaxWidth()) {
            steps.forEach { step ->
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(step.age?.let { "${it}岁" }.orEmpty(), color = AppColors.TextWeak, fontSize = s.scaleSp(10f), fontFamily = GxSansFamily)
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
