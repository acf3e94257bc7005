/*
 * A screen with a true-solar-time toggle and the formula text, followed by the correction for the
 * most recent chart. Each composition it reads LastResponseHolder.last and sorts it into one
 * HourState: no chart, unknown hour, no place match, or full detail. Each state shows a matching
 * message, and only Detail adds the titled correction card. The toggle state is seeded from
 * BaziPrefs and handed to TrueSolarToggleContent.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LastResponseHolder
import com.gartevio.guoxue.ui.nav.NavActions
import java.util.Locale

/** 真太阳时说明页：开关、公式说明，以及最近一次排盘的校正明细。 */
@Composable
fun TrueSolarTimeScreen(nav: NavActions) {
    // The preference is read only on the first composition; after that, on holds the current
    // value.
    val on = remember { mutableStateOf(BaziPrefs.isDfs()) }

    NavigationHeader("真太阳时", nav) {
        ContentContainer { TrueSolarToggleContent(on) }
        InfoList(
            listOf(
                "真太阳时 = 民用时间 + 4 分钟 ×（出生经度 − 时区中央经线）+ 当日均时差。",
                "与只按时区平移的「平太阳时」不是一回事。",
            ),
        )

        val snap = LastResponseHolder.last
        val info = snap?.content?.difangTime
        val state: HourState = when {
            snap == null || info == null -> HourState.NoChart
            // When snap.isEnabled is true, the hour counts as unknown and no detail is built, even
            // if place data exists.
            snap.isEnabled -> HourState.HourUnknown
            else -> {
                // Any other matchLevel string, including null, becomes NONE and leads to NoPlace.
                val level = when (info.matchLevel) {
                    "exact" -> TrueSolarTime.MatchLevel.EXACT
                    "province_fallback" -> TrueSolarTime.MatchLevel.PROVINCE_FALLBACK
                    else -> TrueSolarTime.MatchLevel.NONE
                }
                if (level == TrueSolarTime.MatchLevel.NONE) {
                    HourState.NoPlace
                } else {
                    val province = info.matchedProvince
                    val city = info.matchedCity
                    val lng = info.lng
                    // 省、市去空白后用空格拼接，都为空时不显示
                    val provinceText = province?.trim()?.takeIf { it.isNotEmpty() }
                    val cityText = city?.trim()?.takeIf { it.isNotEmpty() }
                    val region = listOfNotNull(provinceText, cityText).joinToString(" ").takeIf { it.isNotEmpty() }
                    // 经度保留两位小数并去掉末尾的 0 和小数点
                    val lngText = if (lng == null) {
                        null
                    } else {
                        val dir = if (lng < 0.0) "西经" else "东经"
                        // Locale.CHINA keeps '.' as the decimal point. For example, 116.40 becomes
                        // "116.4" and 120.00 becomes "120"; a negative longitude is shown as its
                        // absolute value with 西经.
                        val num = String.format(Locale.CHINA, "%.2f", Math.abs(lng)).trimEnd('0').trimEnd('.')
                        dir + " " + num.ifEmpty { "0" } + "°"
                    }
                    val parts = listOfNotNull(region, lngText)
                    // Region and longitude are joined with " · ", for example "A B · 东经 116.4°".
                    // If neither is present, a dash is shown.
                    val place = if (parts.isEmpty()) "—" else parts.joinToString(" · ")
                    // Each clock or offset falls back to a dash when its formatter returns null.
                    // The last two arguments flag a province-level match and pass snap.isStatusOne
                    // through.
                    HourState.Detail(
                        place,
                        TrueSolarTime.formatClock(info.civilTime) ?: "—",
                        TrueSolarTime.formatOffset(info.difangshiSecond) ?: "—",
                        TrueSolarTime.formatOffset(info.zhentaiyangshiSecond) ?: "—",
                        TrueSolarTime.formatClock(
                            TrueSolarTime.correctedTime(info.civilTime, info.difangshiSecond, info.zhentaiyangshiSecond),
                        ) ?: "—",
                        level == TrueSolarTime.MatchLevel.PROVINCE_FALLBACK,
                        snap.isStatusOne,
                    )
                }
            }
        }

        when (state) {
            HourState.NoChart -> InfoList(listOf("先排一次盘，这里会显示本盘的校正明细。"))
            HourState.HourUnknown -> InfoList(listOf("本盘的出生时辰是「未知」，校正明细要算到分钟，这里不做推断。"))
            HourState.NoPlace -> InfoList(listOf("未匹配到出生地，真太阳时当前不生效。"))
            is HourState.Detail -> {
                // The Detail state supplies its own notes, shown above the correction card.
                InfoList(state.notes)
                TitledSection("本盘校正明细") { RuleTitledCardContent(state) }
            }
        }
    }
}
