/*
 * Draws each ShenshaCatalog group as a GongCard header, followed by its checkable item rows unless
 * the group is collapsed. Selection state comes from the enabled set, and fold state comes from
 * ShenshaRepository. Every fold, group-select or item tap goes back to ShenshaRepository, with
 * blocked passed along for selections.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 规则卡片中的分组列表：每组一个卡头（全选/展开控制），展开时逐项绘制可勾选行。
 *
 *   - 第 0 组之后的每组前先绘一条分隔线；
 *   - 组选状态按已启用项计数得出 ALL/NONE/PARTIAL；
 *   - 展开状态取 ShenshaRepository.isGroupOpen；超过 3 项且收起时不绘条目行。
 */
@Composable
fun RuleCardContent3(
    groups: List<ShenshaCatalog.ShenshaGroup>,
    density: DensityScale,
    enabled: Set<String>,
    blocked: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") scope: ColumnScope
) {
    // 每组一卡，带头部（全选/展开）+ 可折叠码点列表（超 3 项可折叠）
    groups.forEachIndexed { gi, g ->
        if (gi > 0) Box(Modifier.fillMaxWidth().height(density.scalePx(1)).background(PaipanColors.RowLine))
        // Counts only the items present in enabled. For example, 2 of 5 enabled gives on = 2,
        // which becomes PARTIAL below and is also passed on as openCount.
        val on = g.items.count { it in enabled }
        // ALL is tested before NONE, so an empty group (size 0, on 0) is reported as ALL.
        val state = when {
            on == g.items.size -> ShenshaCatalog.SelectionState.ALL
            on == 0 -> ShenshaCatalog.SelectionState.NONE
            else -> ShenshaCatalog.SelectionState.PARTIAL
        }
        val open = ShenshaRepository.isGroupOpen(g.title)
        // Groups of three or fewer items never collapse, whatever the stored flag says. For
        // example, 3 items with open false still draw all their rows.
        val collapsed = g.items.size > 3 && !open
        // onTri captures the state computed in this pass, so selectGroup acts on the state that
        // was on screen when the card was drawn.
        GongCard(
            section = g,
            tri = state,
            openCount = on,
            open = !collapsed,
            foldable = g.items.size > 3,
            onFold = { ShenshaRepository.toggleGroupOpen(g.title) },
            onTri = { ShenshaRepository.selectGroup(g, state, blocked) }
        )
        if (!collapsed) {
            // Every item row gets its own divider above it, including the first row under the card
            // header.
            g.items.forEach { code ->
                Box(Modifier.fillMaxWidth().height(density.scalePx(1)).background(PaipanColors.RowLine))
                CheckToggleRow(
                    label = ShenshaCatalog.labelFor(code),
                    checked = code in enabled,
                    onToggle = { ShenshaRepository.toggle(code, blocked) }
                )
            }
        }
    }
}
