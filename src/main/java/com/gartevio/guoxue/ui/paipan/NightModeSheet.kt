/*
 * Sheet content for choosing a night-mode option. It shows a title, then a single-select list
 * built from key/label pairs, and a tap reports the chosen key before closing the sheet.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * selectedIndex falls back to 0 when current matches no key, because indexOfFirst returns -1. With
 * keys ["on", "off"] and current "auto", the first row is marked. An empty opts list also yields
 * index 0.
 */
@Composable
fun ColumnScope.NightModeSheet(
    onDismiss: () -> Unit,
    density: DensityScale,
    current: String, // 当前模式 key
    opts: List<Pair<String, String>>, // (key, label) 列表
    onSelect: (String) -> Unit, // 回调带新模式 key
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = density.scalePx(20), vertical = density.scalePx(8)),
        verticalArrangement = Arrangement.Top
    ) {
        // 标题
        androidx.compose.material3.Text(
            text = "夜间模式",
            color = AppColors.Ink,
            fontSize = density.scaleSp(16f),
            fontWeight = FontWeight.SemiBold
        )
        // This is a 14-unit gap between the title and the list. All paddings, spacings and font
        // sizes go through density, so the whole sheet scales with it.
        androidx.compose.foundation.layout.Spacer(Modifier.height(density.scalePx(14)))
        // 选项列表
        SingleSelectList(
            items = opts.map { it.second }, // 标签列表
            selectedIndex = opts.indexOfFirst { it.first == current }.coerceAtLeast(0), // 当前选中下标
            onSelect = { i ->
                onSelect(opts[i].first)
                onDismiss()
            }, // 点某项→回调该项的 key 并关闭
        )
        androidx.compose.foundation.layout.Spacer(Modifier.height(density.scalePx(28)))
    }
}
