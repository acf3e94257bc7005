/*
 * Builds the content of a sheet that files one case into a group, returning a ColumnScope content
 * lambda that captures every argument. When lpOn is true it lists the compass projects, headed by
 * an unfile row; otherwise it lists history categories plus a field for creating a new one. Every
 * choice reaches the caller through onDone as a single string, with an empty string for the unfile
 * row or an untitled category. The caller owns busy and newTitle: busy disables every row while
 * true, and newTitle keeps the typed name across recompositions.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.LpProject
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 加入/移出分组的弹层内容(历史 corpus category 或罗盘项目归档) */
internal fun groupSheetContent(
    item: BaziCaseItem,
    /** 为 true 时命例改归罗盘项目, 否则历史命例归分组 */
    lpOn: Boolean,
    projects: List<LpProject>,
    categories: List<BaziCategory>,
    busy: MutableState<Boolean>,
    newTitle: MutableState<String>,
    scope: CoroutineScope,
    onDone: (String) -> Unit,
    D: DensityScale
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(D.scalePx(18)),
        verticalArrangement = Arrangement.spacedBy(D.scalePx(14))) {
        // Falls back to 未命名 when the case has no name, so the heading never shows a literal null.
        Text("把「${item.name ?: "未命名"}」归入分组",
            color = AppColors.Ink, fontSize = D.scaleSp(15f),
            fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily)
        if (lpOn) {
            // The empty hint appears above the list rather than replacing it, so the unfile row is
            // still offered when there are no projects.
            if (projects.isEmpty()) {
                Text("还没有罗盘项目,先去中观罗盘 App 的项目中心建一个",
                    color = AppColors.TextWeak, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
            }
            // 首项 null 表示移出项目
            (listOf<LpProject?>(null) + projects).forEach { p ->
                Column(Modifier.fillMaxWidth()
                    .clickable(enabled = !busy.value) { onDone(p?.name ?: "") }) {
                    // The click handler sits on the enclosing Column, so the label row and its
                    // divider form one tap target; this path calls onDone directly without setting
                    // busy.
                    Row(Modifier.fillMaxWidth().padding(vertical = D.scalePx(10)),
                        verticalAlignment = Alignment.CenterVertically) {
                        // The null entry is drawn in the weak colour and paired with 取消归档, so it
                        // reads as an action rather than a project.
                        Text(p?.name ?: "移出项目(不归档)",
                            color = if (p != null) AppColors.Ink else AppColors.TextWeak,
                            fontSize = D.scaleSp(13.5f), fontFamily = GxSansFamily)
                        // The weighted spacer takes all leftover width, pushing the action label
                        // to the right edge.
                        Spacer(Modifier.weight(1f))
                        Text(if (p != null) "归入" else "取消归档",
                            color = AppColors.Primary, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
                    }
                    // The divider is a fixed 1.dp, unlike the other sizes, which are scaled
                    // through D.
                    Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
                }
            }
            Spacer(Modifier.height(D.scalePx(8)))
        } else {
            if (categories.isEmpty()) {
                Text("还没有分组,先在下面建一个",
                    color = AppColors.TextWeak, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
            }
            // Tapping a category passes its title, or an empty string when the title is null;
            // which way the case moves is decided by onDone, as the 加入 / 移出 label implies.
            categories.forEach { c ->
                Column(Modifier.fillMaxWidth()
                    .clickable(enabled = !busy.value) { onDone(c.title ?: "") }) {
                    Row(Modifier.fillMaxWidth().padding(vertical = D.scalePx(10)),
                        verticalAlignment = Alignment.CenterVertically) {
                        Text(c.title ?: "未命名分组", color = AppColors.Ink,
                            fontSize = D.scaleSp(13.5f), fontFamily = GxSansFamily)
                        Spacer(Modifier.weight(1f))
                        Text("加入 / 移出", color = AppColors.Primary,
                            fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
                    }
                    Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f).height(D.scalePx(36))
                    .clip(RoundedCornerShape(D.scalePx(8)))
                    .background(AppColors.Surface)
                    .padding(horizontal = D.scalePx(12)),
                    contentAlignment = Alignment.CenterStart) {
                    // The placeholder is stacked under the text field in the same Box and drawn
                    // only while the text is empty, so it disappears on the first keystroke.
                    if (newTitle.value.isEmpty()) Text("新建分组名",
                        color = AppColors.TextWeak, fontSize = D.scaleSp(13f), fontFamily = GxSansFamily)
                    BasicTextField(value = newTitle.value,
                        onValueChange = { newTitle.value = it },
                        textStyle = androidx.compose.ui.text.TextStyle(color = AppColors.Ink,
                            fontSize = D.scaleSp(13f), fontFamily = GxSansFamily), singleLine = true,
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(AppColors.Primary),
                        modifier = Modifier.fillMaxWidth())
                }
                // New is enabled only for a non-blank name while nothing is busy; a name of only
                // spaces keeps it disabled and grey.
                val ok = newTitle.value.isNotBlank() && !busy.value
                Text("新建", color = if (ok) AppColors.Primary else AppColors.TextWeak,
                    fontSize = D.scaleSp(13f), fontFamily = GxSansFamily, modifier = Modifier.clickable(
                        enabled = ok) {
                        // Re-checks busy inside the handler because a second tap can arrive before
                        // recomposition disables the click.
                        if (busy.value) return@clickable
                        // Setting busy before launching greys out every row and the New button
                        // while onDone runs.
                        busy.value = true
                        scope.launch {
                            // Sends the trimmed name, so "  家人 " arrives as "家人"; newTitle itself
                            // is not cleared here.
                            onDone(newTitle.value.trim())
                            // Busy is cleared only after onDone returns, which re-enables the
                            // rows.
                            busy.value = false
                        }
                    })
            }
            Spacer(Modifier.height(D.scalePx(8)))
        }
    }
}
