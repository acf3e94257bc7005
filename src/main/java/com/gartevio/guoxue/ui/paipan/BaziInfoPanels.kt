/*
 * Renders the info panel of a bazi chart as Compose UI. `renderBaziSection` applies
 * `BaziPrefs.withPreferences` to the params once, then hands the result to `renderInfoList` inside
 * a vertically scrolling page. `renderInfoList` derives every display string from `BaziContent`
 * and the params and emits a fixed sequence of rows through `renderInfoRow` and `renderInfoPair`,
 * with the `renderPillarsGrid` block in the middle. The top-level helpers at the end format
 * pillars with their nayin, locate the birth year, and pick the cast time and offset that the date
 * rows depend on.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCalendar
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 八字排盘 - 信息卡片面板
 */

// 固定尺寸常量
private const val INFO_BAZI_CAP_H = 13f
/**
 * Scaled top padding that pushes the 八字 label down beside the pillar glyphs; `INFO_BAZI_CAP_H` is
 * the line height of each pillar's caption.
 */
private const val INFO_BAZI_LABEL_TOP = 22f

/**
 * 信息卡片区：可滚动的整页容器，内含信息卡片列表
 */
@Composable
fun renderBaziSection(
    c: BaziContent,
    params: BaziParams
) {
    val s = rememberDesignScale()
    // Only the returned `disp`, not the raw params, reaches the info list, so every row below
    // reflects the preference-adjusted values.
    val disp = BaziPrefs.withPreferences(params)

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = s.scalePx(16))
            .padding(top = s.scalePx(14), bottom = s.scalePx(24))
    ) {
        renderInfoList(c, disp)
    }
}

/**
 * 四柱网格
 *
 * 布局：「八字」居左 + 四柱 居右
 */
@Composable
fun renderPillarsGrid(
    content: BaziContent,
    params: BaziParams
) {
    val s = rememberDesignScale()
    val ganzhi = content.ganzhi
    // A missing ganzhi yields empty strings, which the per-character lookup below renders as two
    // "—" glyphs.
    val yearPillar = ganzhi?.ganzhiYear ?: ""
    val monthPillar = ganzhi?.ganzhiMonth ?: ""
    val dayPillar = ganzhi?.ganzhiDay ?: ""
    val hourPillar = ganzhi?.ganzhiHour
    // The hour pillar is the only one passed through `maskText` together with the hour-unknown
    // flag.
    val hourText = NameFormatter.maskText(hourPillar, params.hourUnknown)
    val pillars = listOf(
        "年" to yearPillar,
        "月" to monthPillar,
        "日" to dayPillar,
        "时" to hourText
    )
    Row(
        modifier = Modifier.fillMaxWidth().background(AppColors.Background)
            .padding(horizontal = s.scalePx(14))
            .padding(top = s.scalePx(11), bottom = s.scalePx(9)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))
    ) {
        // 左侧徽标「八字」
        Text(
            text = "八字",
            modifier = Modifier.width(s.scalePx(56)).padding(top = s.scalePx(INFO_BAZI_LABEL_TOP)),
            color = AppColors.TextSecondary,
            fontSize = s.scaleSp(12f),
            fontFamily = GxSansFamily
        )
        // 四柱右侧：从左到右 年 月 日 时
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // `SpaceBetween` in the parent row spreads the four columns edge to edge in 年 月 日 时
            // order.
            pillars.forEach { (label, gz) ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = label, color = AppColors.TextSecondary, fontSize = s.scaleSp(9.5f),
                        fontFamily = GxSansFamily, lineHeight = s.scaleSp(INFO_BAZI_CAP_H),
                        modifier = Modifier.padding(bottom = s.scalePx(3))
                    )
                    // The first character is the stem and the second the branch; a pillar shorter
                    // than two characters gives null for the missing position.
                    val (st, bt) =
                        Pair(gz.getOrNull(0), gz.getOrNull(1))
                    // Each character is coloured by `colorOfGanzhi`; a missing character is looked
                    // up as a space and drawn as "—".
                    listOf(st, bt).forEach { ch ->
                        Text(
                            text = ch?.toString() ?: "—",
                            color = Color(FiveElementColors.colorOfGanzhi(ch ?: ' ')),
                            fontSize = s.scaleSp(21f),
                            fontWeight = FontWeight.Medium,
                            fontFamily = GxSerifFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = s.scaleSp(24f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * 信息卡片列表：农历、阳历、真太阳时、出生地区、四柱、人元司令、节气与宫位
 */
@Composable
fun renderInfoList(
    content: BaziContent,
    params: BaziParams
) {
    val s = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(s.scalePx(16)))
            .background(AppColors.Background)
            .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(s.scalePx(16)))
    ) {
        val gzList = content.nongli
        // At least three entries are required because entries 1 and 2 are concatenated unguarded
        // further down.
        val lunarText = if (gzList == null || gzList.size < 3) {
            "—"
        } else {
            // 农历年名优先取第 0 项，为空时退回第 8 项
            val yearName = gzList.getOrNull(0)?.takeIf { it.isNotEmpty() } ?: gzList.getOrNull(8) ?: ""
            // The hour part is kept only when the trimmed first character of the hour branch is
            // one of the twelve branches; it then reads, for example, 子时.
            val hourName = if (params.hourUnknown) {
                "时辰未知"
            } else {
                content.ganzhi?.ganzhiHourZhi?.trim()?.take(1)
                    ?.takeIf { it.isNotEmpty() && "子丑寅卯辰巳午未申酉戌亥".contains(it) }
                    ?.let { it + "时" } ?: ""
            }
            // 按天干序号奇偶判阴阳
            val yinYang = content.nongli?.getOrNull(0)?.trim()?.take(1)
                ?.takeIf { it.isNotEmpty() }
                ?.let { "甲乙丙丁戊己庚辛壬癸".indexOf(it) }
                ?.takeIf { it >= 0 }
                ?.let { if (it % 2 == 0) "阳" else "阴" }
            // An explicit `xingbie` from the content wins over the 乾造/坤造 fallback taken from
            // `isMale`.
            val gender = content.xingbie ?: if (params.isMale) "乾造" else "坤造"
            // When entry 0 starts with 甲 (index 0, even), `yinYang` is 阳; 乙 (index 1) gives 阴. A
            // non-stem first character leaves `yinYang` null, so the suffix holds only the gender,
            // as in （乾造）.
            val suffix = if (yinYang != null) "（$yinYang $gender）" else "（$gender）"
            // The year part is never empty because "年" is always appended, so the filter drops
            // only an empty hour name.
            listOf(yearName + "年", "${gzList[1]}${gzList[2]}", hourName)
                .filter { it.isNotEmpty() }
                .joinToString(" ") + " " + suffix
        }
        // The `shade` flags alternate from row to row to band the card, so inserting or removing a
        // row means flipping the flags on every row after it.
        renderInfoRow("农历", lunarText, true)

        // The date is formatted from the cast time plus the true-solar offset; the same call is
        // repeated below to obtain the epoch value for the solar-term spans.
        val solar = BaziCalendar.formatDateTime(
            params.time, params.timeYinyang,
            castTimeOf(content), trueSolarOffset(content),
            params.dfs, params.hourUnknown
        )
        val solarText = when {
            solar == null -> "—"
            // With an unknown hour only the first ten characters, the date portion, are kept.
            params.hourUnknown -> solar.take(10) + " 时辰未知"
            else -> {
                // 排盘时间与钟表时间不同时，附上钟表时
                val clockDate = BaziCalendar.computeDate(
                    trueSolarOffset(content), params.time,
                    params.timeYinyang, castTimeOf(content)
                )
                val clock = if (clockDate != null) {
                    // The first 11 characters of `params.time` are dropped to leave the time of
                    // day. A five-character value such as 08:30 is padded to 08:30:00 so it
                    // compares like-for-like with the formatted solar string.
                    val time = params.time.trim().drop(11).ifEmpty { "00:00:00" }
                    clockDate + " " + (if (time.length == 5) "$time:00" else time)
                } else {
                    null
                }
                // The clock time is appended only when it differs from the solar string; a null
                // clock date leaves just the solar value.
                if (clock != null && clock != solar) solar + "\n（真太阳时；钟表时 " + clock + "）" else solar
            }
        }
        renderInfoRow("阳历", solarText, false)

        val trueSolarText = content.difangTime?.difangshi?.takeIf { it.isNotEmpty() }
            ?.let {
                // Only dfs == 1 marks this time as the one the chart is cast from.
                it + if (params.dfs == 1) "\n（本盘按此时刻排）" else "\n（未启用，本盘按北京时间排）"
            } ?: "—"
        renderInfoRow("真太阳时", trueSolarText, true)
        // Province and city are joined with no separator.
        renderInfoRow("出生地区", "${params.province}${params.city}", false)

        // The pillar grid sits between two shaded rows and paints its own background instead of
        // taking a `shade` flag.
        renderPillarsGrid(content, params)

        val siling = content.pro?.renyuanSiling?.text?.takeIf { it.isNotEmpty() } ?: "—"
        renderInfoRow("人元司令", siling, true)

        // A null result from `formatDateTime` is passed through, so parsing is expected to yield
        // null and the solar-term row falls back to "—".
        val birthMillis = BaziCalendar.parseToEpochSecond(
            BaziCalendar.formatDateTime(
                params.time, params.timeYinyang,
                castTimeOf(content), trueSolarOffset(content),
                params.dfs, params.hourUnknown
            )
        )
        val jieqiText = if (birthMillis != null) {
            val parts = buildList {
                val prev = content.qianJieqi
                // The previous term's time must parse as a Long. A non-numeric value, or a null
                // span, drops this part instead of showing a wrong count.
                BaziCalendar.spanBetween(prev?.time?.toLongOrNull(), birthMillis)?.let { span ->
                    add((prev?.name ?: "前节气") + "后 " + span.days + " 天 " + span.hours + " 时")
                }
                val next = content.houJieqi
                // The argument order is reversed relative to the previous term, so each span runs
                // from the earlier moment to the later one.
                BaziCalendar.spanBetween(birthMillis, next?.time?.toLongOrNull())?.let { span ->
                    add((next?.name ?: "后节气") + "前 " + span.days + " 天 " + span.hours + " 时")
                }
            }
            // Zero, one or two parts are possible; when both spans fail the row shows "—".
            parts.joinToString("  ·  ").ifEmpty { "—" }
        } else {
            "—"
        }
        renderInfoRow("出生节气", jieqiText, false)

        // Each present term with a non-empty `timestr` contributes one line, "name time", trimmed
        // so that a missing name leaves no leading space.
        val jieqiTimes = listOfNotNull(content.qianJieqi, content.houJieqi).mapNotNull { jq ->
            jq.timestr?.takeIf { it.isNotEmpty() }?.let { t -> ((jq.name ?: "") + " " + t).trim() }
        }.joinToString("\n")
        renderInfoRow("节气时刻", jieqiTimes.ifEmpty { "—" }, true)

        val taiYuan = formatPillarWithElement(
            content.pro?.sizhu?.taiyuan?.gz,
            content.ganzhi?.nayin?.taiyuan
        )
        val palaces = content.pro?.sizhu
        // The year and day voids are shown side by side, each falling back to "—" on its own.
        val kongWang1 = palaces?.year?.kongwang?.takeIf { it.isNotEmpty() } ?: "—"
        val kongWang2 = palaces?.day?.kongwang?.takeIf { it.isNotEmpty() } ?: "—"
        renderInfoPair("胎元", taiYuan, "空亡", "$kongWang1 $kongWang2", false)

        val mingGong = formatPillarWithElement(
            content.pro?.sizhu?.minggong?.gz,
            content.ganzhi?.nayin?.minggong
        )
        // 胎息：日干取五合之干，日支取六合之支
        val dayGz = content.ganzhi?.ganzhiDay?.trim() ?: ""
        // The combination below needs exactly a stem followed by a branch, so any other length
        // gives no value.
        val taiXi = if (dayGz.length == 2) {
            val ganIndex = "甲乙丙丁戊己庚辛壬癸".indexOf(dayGz[0]).takeIf { it >= 0 }
            val zhiIndex = ganIndex?.let { "子丑寅卯辰巳午未申酉戌亥".indexOf(dayGz[1]).takeIf { it >= 0 } }
            // The stem partner is five positions on: 甲 (0) gives 5, which is 己. The branch partner
            // is (13 − index) mod 12: 子 (0) gives 1, which is 丑, and 寅 (2) gives 11, which is 亥.
            // For a day pillar of 甲子 the result is therefore 己丑.
            if (ganIndex != null && zhiIndex != null) {
                "" + "甲乙丙丁戊己庚辛壬癸"[(ganIndex + 5) % 10] +
                    "子丑寅卯辰巳午未申酉戌亥"[(13 - zhiIndex) % 12]
            } else {
                null
            }
        } else {
            null
        }
        // The derived pillar carries no nayin of its own, so `formatPillarWithElement` looks one
        // up from the pillar itself.
        renderInfoPair("命宫", mingGong, "胎息", if (taiXi == null) "—" else formatPillarWithElement(taiXi, null), true)

        val shenGong = formatPillarWithElement(
            content.pro?.sizhu?.shengong?.gz,
            content.ganzhi?.nayin?.shengong
        )
        // The gua shows "—" when `findBirthYear` cannot match a year or `getMingGua` returns null.
        val gua = BaziCalendar.getMingGua(findBirthYear(content, params), params.isMale)?.formatLabel() ?: "—"
        renderInfoPair("身宫", shenGong, "命卦", gua, false)
    }
}

// 两列信息行：左右各一组 标签/值
@Composable
fun renderInfoPair(
    left: String,
    leftValue: String,
    right: String,
    rightValue: String,
    shade: Boolean
) {
    val s = rememberDesignScale()
    // Both halves share a single background, so the banding stays whole across the two columns.
    val rowBackground = if (shade) PaipanColors.RowSoft else Color.Transparent
    Row(
        modifier = Modifier.fillMaxWidth().background(rowBackground)
            .padding(horizontal = s.scalePx(14), vertical = s.scalePx(10))
    ) {
        // Each half takes weight 1f, so the right-hand label always starts at the horizontal
        // midpoint regardless of the value lengths.
        listOf(left to leftValue, right to rightValue).forEach { (label, value) ->
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(8))
            ) {
                Text(label, color = AppColors.TextWeak, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
                Text(value, color = AppColors.Ink, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
            }
        }
    }
}

// 单列信息行：固定宽度标签 + 值
@Composable
fun renderInfoRow(
    label: String,
    text: String,
    shade: Boolean
) {
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (shade) PaipanColors.RowSoft else Color.Transparent)
            .padding(horizontal = s.scalePx(14), vertical = s.scalePx(10)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))
    ) {
        // Its 56-unit width matches the 八字 label in the pillar grid, so labels and values line up
        // in one column throughout the card.
        Text(
            label,
            color = AppColors.TextSecondary,
            fontSize = s.scaleSp(12f),
            fontFamily = GxSansFamily,
            modifier = Modifier.width(s.scalePx(56))
        )
        Text(
            text,
            color = AppColors.Ink,
            fontSize = s.scaleSp(12.5f),
            fontFamily = GxSansFamily,
            lineHeight = s.scaleSp(19f)
        )
    }
}

// 格式化柱文本：干支（纳音名） 或 "—"；未给纳音时按干支查纳音
fun formatPillarWithElement(gz: String?, ny: String?): String {
    // Null or empty input returns "—" before any nayin lookup happens.
    val pillar = gz?.takeIf { it.isNotEmpty() } ?: return "—"
    val element = ny?.takeIf { it.isNotEmpty() } ?: BaziCalendar.getNaYin(pillar)
    // If neither a supplied nayin nor the lookup produces one, the bare pillar is returned without
    // brackets.
    return if (element != null) "$pillar（$element）" else pillar
}

// 按年柱干支在公历出生年 ±1 中找出对应年份
fun findBirthYear(
    content: BaziContent,
    params: BaziParams
): Int? {
    val yearPillar = content.ganzhi?.ganzhiYear
    // The year is read from the first four characters of `params.time`; a non-numeric prefix means
    // no year can be matched.
    val birthYear = params.time.take(4).toIntOrNull()
    val pillarIndex = BaziCalendar.ganZhiToIndex(yearPillar) ?: return null
    if (birthYear == null) return null
    // Only the Gregorian year and its two neighbours are tried, because a year boundary near the
    // start of the calendar year can shift the pillar by one year. For 1984, (1984 − 4) mod 60 =
    // 0, so that year matches pillar index 0; index 59 would select 1983. No match in the three
    // candidates returns null.
    return (birthYear - 1..birthYear + 1).firstOrNull { Math.floorMod(it - 4, 60) == pillarIndex }
}

// 真太阳时比钟表时多出的秒数：经度差加均时差
fun trueSolarOffset(content: BaziContent): Int? =
    content.difangTime?.let { (it.difangshiSecond ?: 0) + (it.zhentaiyangshiSecond ?: 0) }

// 排盘所用时刻：校正后的真太阳时，没有校正时为盘面时间
fun castTimeOf(content: BaziContent): String? = content.difangTime?.difangshi ?: content.ganzhi?.time
