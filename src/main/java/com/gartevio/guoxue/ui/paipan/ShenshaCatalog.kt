package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziShenshaMeta
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 神煞分组与一组的勾选状态。 */
object ShenshaCatalog {
    data class ShenshaGroup(val name: String, val items: List<String>)

    enum class SelectionState { ALL, NONE, PARTIAL }

    /** 神煞以名称为码，显示名即名称。 */
    fun labelFor(code: String): String = code
}

/** 神煞启用的规则：存的列表为空即全部显示，至少保留一项。 */
object ShenshaSettings {
    /** 按元数据的分组聚合，组序与组内顺序都随接口下发的顺序。 */
    fun buildGroups(metas: List<BaziShenshaMeta>): List<ShenshaCatalog.ShenshaGroup> =
        metas.groupBy { it.group }.map { (group, list) -> ShenshaCatalog.ShenshaGroup(group, list.map { it.name }) }

    /** 启用的神煞：未存过（空）时全部启用，否则只取系统里仍有的。 */
    fun resolveEnabled(system: List<String>, saved: List<String>): List<String> =
        if (saved.isEmpty()) system else system.filter { it in saved }

    /** 要存的列表：一项不留时为 null（不允许），全选时存空列表。 */
    fun toSavedList(system: List<String>, enabled: Set<String>): List<String>? = when {
        enabled.none { it in system } -> null
        system.all { it in enabled } -> emptyList()
        else -> system.filter { it in enabled }
    }
}

/** 神煞分组卡头：组名、已选数，全选/全不选与展开/收起。 */
@Composable
fun GongCard(
    group: ShenshaCatalog.ShenshaGroup,
    state: ShenshaCatalog.SelectionState,
    selectedCount: Int,
    expanded: Boolean,
    showToggle: Boolean,
    onSelectAll: () -> Unit,
    onToggleExpand: () -> Unit,
) {
    val d = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().padding(horizontal = d.scalePx(14), vertical = d.scalePx(11)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(group.name, color = AppColors.Ink, fontSize = d.scaleSp(13.5f), fontWeight = FontWeight.Medium)
        Spacer(Modifier.width(d.scalePx(6)))
        Text("$selectedCount/${group.items.size}", color = AppColors.TextWeak, fontSize = d.scaleSp(11f))
        Spacer(Modifier.weight(1f))
        Text(
            if (state == ShenshaCatalog.SelectionState.ALL) "全不选" else "全选",
            Modifier.clickable { onSelectAll() }.padding(horizontal = d.scalePx(6)),
            color = AppColors.Primary,
            fontSize = d.scaleSp(12f),
        )
        if (showToggle) {
            Text(
                if (expanded) "收起" else "展开",
                Modifier.clickable { onToggleExpand() }.padding(start = d.scalePx(6)),
                color = AppColors.TextSecondary,
                fontSize = d.scaleSp(12f),
            )
        }
    }
}
