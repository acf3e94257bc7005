/*
 * Shared pieces for the bazi settings pages: page bodies that fill the space under the top bar, a
 * row that offers two orderings, a header preview driven by three order strings, and a 交运 school
 * card. The row and the preview only draw the strings and indexes they are given and report taps
 * through callbacks. Only SchoolOptionsCard touches stored settings: it updates the caller's
 * MutableState first, then writes the same value to BaziPrefs, so the screen and storage agree
 * without a reload. Every size goes through rememberDesignScale.
 */
package com.gartevio.guoxue.ui.paipan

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 设置页正文区：占满顶栏以下的空间，滚动由内容自己处理。 */
@Composable
fun PageContent(content: @Composable () -> Unit) {
    // Nothing here scrolls; content that needs to scroll wraps itself in PaipanScrollBody.
    Box(Modifier.fillMaxSize()) { content() }
}

/** 可滚动的页面正文。 */
@Composable
fun PaipanScrollBody(content: @Composable () -> Unit) {
    // rememberScrollState keeps the scroll offset across recompositions of this body.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { content() }
}

/** 一行带文字的标签（五行色取自 [tag] 首字）。 */
data class TaggedLine(val tag: String, val text: String, val highlighted: Boolean = false)

/** 显示设置里各取值的显示名。 */
object RuleLabels {
    /**
     * Each pair is stored value to display name, and the list order is the display order.
     */
    val themes = listOf("system" to "跟随系统", "light" to "关闭", "dark" to "开启")

    /**
     * Any key other than "theme", or a value not in themes, gives null, so callers need their own
     * fallback text.
     */
    fun label(key: String, value: String): String? = when (key) {
        "theme" -> themes.firstOrNull { it.first == value }?.second
        else -> null
    }
}

/**
 * 顺序选项行：标题 + 两个选项，每个选项按它的排列把各段文字画在按钮里（段宽按权重分）。
 * [wide] 时按钮占满整行。
 */
@Composable
fun OrderOptionRow(
    title: String,
    first: List<Pair<String, Float>>,
    second: List<Pair<String, Float>>,
    selected: Int,
    wide: Boolean,
    onSelect: (Int) -> Unit,
) {
    val d = rememberDesignScale()
    Column(Modifier.fillMaxWidth().padding(horizontal = d.scalePx(14), vertical = d.scalePx(10))) {
        Text(title, color = AppColors.Ink, fontSize = d.scaleSp(13.5f))
        Row(
            Modifier.fillMaxWidth().padding(top = d.scalePx(8)),
            horizontalArrangement = Arrangement.spacedBy(d.scalePx(10)),
        ) {
            // Index 0 is first and 1 is second, and selected is matched against that index, so a
            // selected value outside 0..1 highlights neither button.
            listOf(first, second).forEachIndexed { i, parts ->
                val on = i == selected
                // When wide, each button gets weight 1f and the two split the row equally;
                // otherwise each is only as wide as its text.
                Row(
                    (if (wide) Modifier.weight(1f) else Modifier)
                        .clip(RoundedCornerShape(d.scalePx(8)))
                        .background(if (on) PaipanColors.SegSelBg else PaipanColors.GoldSoftBg)
                        .border(d.scalePx(1), if (on) PaipanColors.SegSelBorder else PaipanColors.LineStrong, RoundedCornerShape(d.scalePx(8)))
                        .clickable { onSelect(i) }
                        .padding(horizontal = d.scalePx(10), vertical = d.scalePx(6)),
                ) {
                    // Segment weights only apply when wide: parts weighted 1f and 2f take one
                    // third and two thirds of the button's width.
                    for ((label, weight) in parts) {
                        Text(
                            label,
                            modifier = if (wide) Modifier.weight(weight) else Modifier,
                            color = if (on) AppColors.Primary else AppColors.TextWeak,
                            fontSize = d.scaleSp(12f),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/** 四柱流运格式预览：按三组顺序设置排出表头各列。 */
@Composable
fun FormatPreview(sectionOrder: String, natalOrder: String, flowOrder: String) {
    val d = rememberDesignScale()
    // Only "yearFirst" keeps 年柱 through 时柱; any other value reverses the pillars so 时柱 comes
    // first.
    val natal = listOf("年柱", "月柱", "日柱", "时柱").let { if (natalOrder == "yearFirst") it else it.reversed() }
    // The flow columns default to 大运 first; only "monthFirst" reverses them so 流月 comes first.
    val flow = listOf("大运", "流年", "流月").let { if (flowOrder == "monthFirst") it.reversed() else it }
    // For example, "flowFirst" with natal "yearFirst" and flow "monthFirst" gives 流月 流年 大运 年柱 月柱
    // 日柱 时柱; any other section value puts the four pillars first.
    val columns = if (sectionOrder == "flowFirst") flow + natal else natal + flow
    Row(Modifier.fillMaxWidth().background(PaipanColors.TableHead).padding(vertical = d.scalePx(8))) {
        // Every column has weight 1f, so all seven share the row equally.
        for (c in columns) {
            // Flow columns are found by membership in flow and drawn in Primary so they stand
            // apart from the pillars.
            Text(
                c,
                modifier = Modifier.weight(1f),
                color = if (c in flow) AppColors.Primary else AppColors.Ink,
                fontSize = d.scaleSp(11f),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** 交运口径的单选卡；选中即写回设置。 */
@Composable
fun SchoolOptionsCard(school: MutableState<String>) {
    // The two school keys are fixed here, and the divider goes only between them.
    listOf("minjian", "zhengtong").forEachIndexed { i, v ->
        if (i > 0) HorizontalDivider()
        // The stored value is normalized before the comparison, so a stored form that normalizes
        // to one of these keys still shows as selected.
        ClickableOptionCard(SchoolOptions.schoolLabel(v), selected = SchoolOptions.normalizeSchool(school.value) == v) {
            // State is set before the write to prefs, so the card redraws at once whatever the
            // storage call does.
            school.value = v
            BaziPrefs.putString(DefaultSettings.jiaoyunSchoolKey(), v)
        }
    }
}
