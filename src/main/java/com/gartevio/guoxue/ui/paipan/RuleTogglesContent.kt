/*
 * Lists one checkbox row per rule key of a catalog group, each under a readable name. A row is
 * checked when its key is in the enabled set; changing it asks the repository to switch the
 * relation, and a refusal raises the shared blocked flag so the screen shows its member dialog.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun RuleTogglesContent(
    g: RuleCatalog.Group,
    enabled: Set<String>,
    blockedState: MutableState<Boolean>,
) {
    g.keys.forEachIndexed { i, name ->
        if (i > 0) HorizontalDivider()
        // 规则键对应的显示名
        val title = when (name) {
            "绝" -> "地支相绝"
            "三会" -> "三会局"
            "三合" -> "三合局"
            "六合" -> "地支六合"
            "半合" -> "地支半合"
            "拱合" -> "拱合局"
            "暗合" -> "地支暗合"
            "相克" -> "天干相克"
            "相冲" -> "天干相冲"
            "相刑" -> "地支相刑"
            "相合" -> "天干五合"
            "相害" -> "地支相害"
            "相破" -> "地支相破"
            "自刑" -> "地支自刑"
            "相冲地支" -> "地支相冲"
            else -> name
        }
        val checked = name in enabled
        // Keyed on name, so the handler and its captured blockedState are kept from the first
        // composition for that key.
        val onCheckedChange = remember(name) { { on: Boolean -> if (!RelationRepository.addRelation(name, on)) blockedState.value = true } }
        CheckToggleRow(title, checked, onCheckedChange)
    }
}
