/*
 * Builds the pillar grid of a bazi chart. It starts with a tinted header row of pillar titles,
 * then the main-star, stem and branch rows, then optional detail sections. Each row draws one
 * equally weighted cell per entry of `pillars`, so that list sets both the columns and their order
 * everywhere. `show` is asked once per optional section by key, while the stem and branch tables
 * are always drawn. `hourUnknown` goes to every row, and text sizes and padding scale through
 * `density`.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.GxSansFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxTypography

@Composable
internal fun BaziPillarsContent(
    show: (String) -> Boolean, c: BaziContent, hourUnknown: Boolean,
    pillars: List<PillarType>, density: DensityScale, isMale: Boolean,
) {
    Column {
        // 日期表头行（带底色）及其下方分隔线
        Column(
            Modifier.fillMaxWidth().background(PaipanColors.GoldSoftBg),
        ) {
            Row(
                Modifier.fillMaxWidth().padding(vertical = density.scalePx(8)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ColumnLabel("日期", 11f, AppColors.TextWeak)
                // Every title uses weight 1f, so the pillars share the row's spare width equally
                // and line up with the weighted cells of the rows below.
                pillars.forEach { p ->
                    Text(
                        p.title, Modifier.weight(1f),
                        color = AppColors.Primary, fontSize = density.scaleSp(11.5f),
                        fontFamily = GxSansFamily, textAlign = TextAlign.Center,
                    )
                }
            }
            // The 1 dp line sits inside the tinted column, so the tint covers both the header row
            // and the line.
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
        }

        // 主星行
        if (show("zhuxing")) TableRow(7, 7, false) { MingGongToggleRow(pillars, c, isMale, hourUnknown, density) }
        // The stem table passes divider = false, while the branch table keeps the default.
        PillarTable("天干", c, hourUnknown, pillars, divider = false) { it.gan }
        // The year's and the day's 空亡 go only to the 地支 table. Either is null when c.pro, its sizhu
        // or that pillar is absent.
        val year = c.pro?.sizhu?.getPillar(PillarType.YEAR)?.kongwang
        val day = c.pro?.sizhu?.getPillar(PillarType.DAY)?.kongwang
        PillarTable(
            "地支", c, hourUnknown, pillars,
            nianKong = year, riKong = day,
        ) { it.zhi }
        if (show("canggan")) HiddenStemsSection(c, hourUnknown, pillars)

        // 下方信息行，按开关显示
        if (show("xingyun")) PillarTableSection("星运", c, hourUnknown, pillars) { it.star }
        if (show("zizuo")) PillarTableSection("自坐", c, hourUnknown, pillars) { it.zizuo }
        if (show("kongwang")) PillarTableSection("空亡", c, hourUnknown, pillars) { it.kongwang }
        if (show("nayin")) PillarTableSection("纳音", c, hourUnknown, pillars) { it.nayin }
        if (show("shensha")) ShenShaSection(c, hourUnknown, pillars)
    }
}

/** 主星行：各柱天干的十神，日柱按性别写元男 / 元女。 */
@Composable
internal fun RowScope.MingGongToggleRow(
    pillars: List<PillarType>, c: BaziContent, isMale: Boolean, hourUnknown: Boolean, density: DensityScale,
) {
    ColumnLabel("主星")
    // The hour cell is masked only when hourUnknown is true. A null anywhere in the pro → sizhu →
    // pillar chain reaches maskText as null.
    pillars.forEach { p ->
        Text(
            NameFormatter.maskText(c.pro?.sizhu?.getPillar(p)?.getGanGodText(isMale), hourUnknown && p == PillarType.HOUR),
            Modifier.weight(1f), color = AppColors.Ink, fontSize = density.scaleSp(11.5f),
            fontFamily = GxSansFamily, textAlign = TextAlign.Center,
        )
    }
}
