/*
 * Builds the Compose widgets for the paipan settings screen: a custom switch, a reset row, a
 * setting card wrapper and a settings table whose rows are drawn by ChartColumn. SettingsTable
 * lays out a header row, then one ChartColumn per data row, and passes the same keyW and swW to
 * both so the fixed first and last columns line up. None of these widgets keeps switch state.
 * Callers supply the current value through `checked` or the `on` lookup and receive the requested
 * new value through the toggle callbacks. All sizes go through rememberDesignScale, via scalePx
 * for lengths and scaleSp for text.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 排盘页可组合件 — 开关、重置按钮、设置项与排盘表格。
 */

/** 开关 — 轨道 34×20(圆角 10) + 滑块 16×16(圆形)。 */
@Composable
fun SwitchRow(checked: Boolean, onToggle: (Boolean) -> Unit) {
    val s = rememberDesignScale()
    val track = if (checked) AppColors.Gold else PaipanColors.SwitchOff
    Box(
        modifier = Modifier
            .width(s.scalePx(34))
            .height(s.scalePx(20))
            .clip(RoundedCornerShape(s.scalePx(10)))
            .background(track)
            .clickable { onToggle(!checked) },
    ) {
        Box(
            Modifier
                .offset(x = s.scalePx(if (checked) 16 else 2), y = s.scalePx(2))
                .size(s.scalePx(16))
                .clip(CircleShape)
                .background(AppColors.Background),
        )
    }
}

/** 重置排盘设置按钮 — 文案 + 图标。 */
@Composable
fun ResetButton(onClick: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = s.scalePx(46))
                .clickable { onClick() }
                .padding(horizontal = s.scalePx(14), vertical = s.scalePx(11)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "重置排盘设置",
            color = AppColors.Primary,
            fontSize = s.scaleSp(13.5f),
            fontWeight = FontWeight.Normal,
            fontFamily = GxSansFamily,
        )
        // The weighted spacer takes all leftover width, pushing the icon to the far right.
        Spacer(Modifier.weight(1f))
        Text(
            text = "↻",
            color = AppColors.Primary,
            fontSize = s.scaleSp(12.5f),
            fontFamily = GxSansFamily,
        )
    }
}

/**
 * 排盘表格 — 表头行 + 表头下分隔线 + 各数据行(每行后一条分隔线)。
 *
 * @param head 表头的列标题(首列宽 [keyW]，末列宽 [swW]，其余均分)
 * @param rows 数据行
 * @param keyW 首列(标签列)宽度
 * @param swW 末列(开关列)宽度
 * @param on 按开关键查询当前状态
 * @param onToggle 切换开关时回调(开关键, 新状态)
 */
@Composable
fun SettingsTable(
    head: List<String>,
    rows: List<OrderOptions.Row>,
    keyW: Int,
    swW: Int,
    on: (String) -> Boolean,
    onToggle: (String, Boolean) -> Unit,
) {
    val s = rememberDesignScale()
    run {
        Column(Modifier.fillMaxWidth().padding(bottom = s.scalePx(4))) {
            // 表头
            Row(
                Modifier.fillMaxWidth().background(PaipanColors.TableHead),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The first and last header columns get fixed widths and the middle ones share the
                // rest equally, matching ChartColumn's label column, weighted cells and switch
                // column; headers align only when head.size minus two equals the number of cells
                // in a row.
                head.forEachIndexed { i, h ->
                    val w = when (i) {
                        // Branches are checked in order, so a one-entry header matches index 0 and
                        // gets keyW.
                        0 -> Modifier.width(s.scalePx(keyW))
                        head.size - 1 -> Modifier.width(s.scalePx(swW))
                        else -> Modifier.weight(1f)
                    }
                    Text(
                        h,
                        modifier = w.padding(horizontal = s.scalePx(2), vertical = s.scalePx(7)),
                        color = AppColors.Ink,
                        fontSize = s.scaleSp(10f),
                        fontFamily = GxSansFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = s.scaleSp(12f),
                    )
                }
            }
            // 表头下分隔线
            Box(Modifier.fillMaxWidth().height(s.scalePx(1)).background(PaipanColors.LineStrong))
            // 数据行
            rows.forEach { gr ->
                ChartColumn(gr, keyW, swW, on, onToggle)
                // 行尾分隔线
                Box(Modifier.fillMaxWidth().height(s.scalePx(1)).background(PaipanColors.TableRowLine))
            }
        }
    }
}

/** 个性化设置项 — 标题 + 说明 + 开关；当前版本未渲染的项附带提示。 */
@Composable
fun SettingItem(
    item: OrderOptions.PaipanRuleItem,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    val title = item.name
    // A null description becomes an empty subtitle.
    val subtitle = item.description ?: ""
    SettingCard(
        title = title,
        enabled = checked,
        subtitle = subtitle,
        extra = if (item.rendered) "" else "当前版本尚未渲染这一项,选择会被记住",
        onToggle = onToggle,
    )
}

/** 排盘表格的一行 — 标签列 + 各格(流式排列) + 开关列。 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChartColumn(
    item: OrderOptions.Row,
    keyW: Int,
    swW: Int,
    on: (String) -> Boolean,
    onToggle: (String, Boolean) -> Unit,
) {
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (item.kind == OrderOptions.Kind.CANGGAN) AppColors.Surface else Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            item.label,
            modifier = Modifier
                .width(s.scalePx(keyW))
                .padding(start = s.scalePx(8), top = s.scalePx(6), bottom = s.scalePx(6)),
            color = AppColors.TextSecondary,
            fontSize = s.scaleSp(10f),
            fontFamily = GxSansFamily,
        )
        // Each cell takes an equal weighted share of the width between the label and switch
        // columns, and its atoms wrap inside it.
        item.cells.forEachIndexed { i, atom ->
            FlowRow(
                modifier = Modifier.weight(1f).padding(horizontal = s.scalePx(1), vertical = s.scalePx(5)),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(2), Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(2)),
            ) {
                atom.forEach { ch ->
                    // 干支/藏干用衬线粗体，其余用无衬线常规体
                    val plain = item.kind != OrderOptions.Kind.GANZHI && item.kind != OrderOptions.Kind.CANGGAN
                    val col = when (item.kind) {
                        // The colour comes from the atom's first character, so every atom in these
                        // rows must be a non-empty string.
                        OrderOptions.Kind.GANZHI, OrderOptions.Kind.CANGGAN -> Color(FiveElementColors.colorOfGanzhi(ch[0]))
                        OrderOptions.Kind.GOLD -> AppColors.Gold
                        // In MAIN rows only the cell whose position equals item.index is drawn in
                        // Primary; the others use Ink.
                        OrderOptions.Kind.MAIN -> if (i == item.index) AppColors.Primary else AppColors.Ink
                        OrderOptions.Kind.PLAIN -> AppColors.Ink
                    }
                    Text(
                        ch,
                        color = col,
                        fontSize = s.scaleSp(item.size),
                        fontWeight = if (plain) FontWeight.Normal else FontWeight.Bold,
                        fontFamily = if (plain) GxSansFamily else GxSerifFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = s.scaleSp(item.size * 1.4f),
                    )
                }
            }
        }
        // 开关列
        Box(
            Modifier
                .width(s.scalePx(swW))
                .padding(top = s.scalePx(4), end = s.scalePx(6), bottom = s.scalePx(4)),
            contentAlignment = Alignment.Center,
        ) {
            // Rows without a switchKey leave this box empty, but it still takes swW width, so the
            // columns stay aligned.
            if (item.switchKey != null) {
                // The row's key is passed on with the new state, so one onToggle callback can
                // serve every row.
                SwitchRow(on(item.switchKey), { onToggle(item.switchKey, it) })
            }
        }
    }
}
