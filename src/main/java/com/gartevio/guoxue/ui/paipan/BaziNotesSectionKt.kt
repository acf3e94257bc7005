/*
 * Compose UI pieces for the bazi notes screen: a bottom-sheet picker for one life aspect's
 * options, a timeline row for one noted year, and a header that shows a chart's four pillars. The
 * picker keeps its custom options in local state and writes every change straight back to
 * BaziNotesStore. The record row and the header show only what their parameters hold and report
 * user actions through callbacks. All sizes and font sizes go through rememberDesignScale, so the
 * three parts scale the same way.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.LuckLevels
import com.gartevio.guoxue.data.NameFormatter

// Picker sheet of the notes section: shows the options of one life aspect, lets the user
// pick one, and in edit mode add a custom option.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPicker(
    type: LifeAspect,
    current: String,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit,
) {
    val ds = rememberDesignScale()
    // Edit mode and the draft text are remembered state, so they start over as off and empty each
    // time the sheet enters composition.
    var editing by remember { mutableStateOf(false) }
    var newItem by remember { mutableStateOf("") }
    // Custom options are read from the store only once, when the sheet enters composition. After
    // that, the local list is the one shown and edited, and each add or remove saves it back.
    var customs by remember { mutableStateOf(BaziNotesStore.loadOptions(type)) }
    // Recomputed on every recomposition, so built-in options always come first and customs follow
    // in the order they were added. For example, built-ins [A, B] and customs [C] give rows A, B,
    // C.
    val options = type.options + customs
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Swiping the sheet away or tapping outside ends in onDismiss, the same as the cancel text.
    // Picking an option only calls onPick and does not close the sheet here, so closing on pick is
    // up to the caller.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppColors.Card,
        dragHandle = null,
    ) {
        // Fixed scaled height. The option list below takes, through its weight, whatever space the
        // title row and, in edit mode, the input row leave over.
        Column(Modifier.fillMaxWidth().height(ds.scalePx(520))) {
            Row(
                Modifier.fillMaxWidth().height(ds.scalePx(60)).padding(horizontal = ds.scalePx(18)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cancel text and the box holding the edit button both have weight 1f, so the
                // title between them stays centered whatever its width.
                Text(
                    "取消",
                    color = AppColors.TextSecondary,
                    fontSize = ds.scaleSp(13f),
                    fontFamily = GxSansFamily,
                    modifier = Modifier.weight(1f).clickable { onDismiss() },
                )
                Text(
                    type.title,
                    color = AppColors.Ink,
                    fontSize = ds.scaleSp(17f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
                Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    // Tapping flips edit mode, which shows the input row and the remove marks; the
                    // label switches between done and edit.
                    Text(
                        if (editing) "完成" else "编辑",
                        color = AppColors.Card,
                        fontSize = ds.scaleSp(12.5f),
                        fontFamily = GxSansFamily,
                        modifier = Modifier
                            .clip(RoundedCornerShape(ds.scalePx(16)))
                            .background(AppColors.Gold)
                            .clickable { editing = !editing }
                            .padding(horizontal = ds.scalePx(18), vertical = ds.scalePx(7)),
                    )
                }
            }
            // The input row exists only in edit mode, but newItem is state held outside this
            // branch, so a typed draft survives turning edit mode off and on.
            if (editing) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = ds.scalePx(18)).padding(bottom = ds.scalePx(10)),
                    horizontalArrangement = Arrangement.spacedBy(ds.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The placeholder is placed first in the same box, so it sits behind the text
                    // field and is shown only while the field is empty.
                    Box(Modifier.weight(1f)) {
                        if (newItem.isEmpty()) {
                            Text(
                                "新增自定义选项",
                                color = PaipanColors.Placeholder,
                                fontSize = ds.scaleSp(14f),
                                fontFamily = GxSansFamily,
                            )
                        }
                        BasicTextField(
                            value = newItem,
                            onValueChange = { newItem = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = AppColors.Ink,
                                fontSize = ds.scaleSp(14f),
                                fontFamily = GxSansFamily,
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(AppColors.Primary),
                        )
                    }
                    // The add text is greyed while the field is empty, matching the check below
                    // that ignores taps then.
                    Text(
                        "添加",
                        color = if (newItem.isEmpty()) AppColors.TextWeak else AppColors.Primary,
                        fontSize = ds.scaleSp(13f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSansFamily,
                        modifier = Modifier.clickable {
                            // Only the empty string is rejected. Spaces-only text, or text equal
                            // to an existing option, is still appended, since adding to a list
                            // keeps duplicates.
                            if (newItem.isNotEmpty()) {
                                customs = customs + newItem
                                // The store gets a fresh ArrayList copy of the new list, and then
                                // the field is cleared for the next entry.
                                BaziNotesStore.saveOptions(type, ArrayList(customs))
                                newItem = ""
                            }
                        },
                    )
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(bottom = ds.scalePx(16)),
            ) {
                // Rows are matched to items by position only. Highlighting compares plain strings,
                // so every row whose text equals current is coloured.
                items(options) { option ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { onPick(option) }
                            .padding(horizontal = ds.scalePx(18), vertical = ds.scalePx(12)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            option,
                            color = if (option == current) AppColors.Primary else AppColors.Ink,
                            fontSize = ds.scaleSp(15f),
                            fontFamily = GxSansFamily,
                            modifier = Modifier.weight(1f),
                        )
                        // In edit mode custom options can be removed again.
                        if (editing && option in customs) {
                            Text(
                                "\u00d7",
                                color = AppColors.TextWeak,
                                fontSize = ds.scaleSp(15f),
                                fontFamily = GxSansFamily,
                                modifier = Modifier.clickable {
                                    // The mark shows for any row whose text is in customs, so a
                                    // built-in option with the same text as a custom one shows it
                                    // too. Removing drops only the first matching custom entry and
                                    // saves the list at once.
                                    customs = customs - option
                                    BaziNotesStore.saveOptions(type, ArrayList(customs))
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

// 单条记录行：左侧时间轴圆点 + 序号 + 干支 + 标记 + 删除 + 备注输入框
@Composable
fun RecordRow(
    record: BaziNoteEvent,
    isLast: Boolean,
    onNoteChange: (String) -> Unit,
    onDelete: () -> Unit,
) {
    val s = rememberDesignScale()
    // The dash length is converted from scaled dp to pixels on each composition. The same value is
    // used for both the drawn part and the gap, so the line alternates equal dashes and spaces.
    val dashPx = with(LocalDensity.current) { s.scalePx(3).toPx() }
    // Min intrinsic height sizes the row to its content, which lets the timeline column's
    // fillMaxHeight and the line's weight stretch the dashed line to the row's bottom edge.
    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // 左侧时间轴：圆点 + 连接虚线
        Column(Modifier.width(s.scalePx(22)).fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
            // A 13-unit pale ring holds a 9-unit dot at its centre, pushed down 5 units from the
            // top of the row.
            Box(
                Modifier.padding(top = s.scalePx(5)).size(s.scalePx(13)).clip(CircleShape).background(Color(0xFFF6E8CC)),
                contentAlignment = Alignment.Center,
            ) {
                Box(Modifier.size(s.scalePx(9)).clip(CircleShape).background(AppColors.Primary))
            }
            // 最后一条记录不画连接虚线
            if (!isLast) {
                Box(
                    Modifier.padding(vertical = s.scalePx(3)).width(1.dp).weight(1f).drawBehind {
                        drawLine(
                            color = AppColors.Border,
                            start = Offset(size.width / 2, 0f),
                            end = Offset(size.width / 2, size.height),
                            strokeWidth = size.width,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, dashPx)),
                        )
                    }
                )
            }
        }
        // The bottom padding of 16 units separates records and counts toward the height that the
        // dashed line spans.
        Column(
            Modifier.weight(1f).padding(start = s.scalePx(10), bottom = s.scalePx(16)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(7)),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(8)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(record.year.toString(), color = AppColors.Ink, fontSize = s.scaleSp(15.5f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                Text(record.ganzhi, color = AppColors.Ink, fontSize = s.scaleSp(15.5f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                // The mark's colour comes from LuckLevels.getColor for that mark text, wrapped in
                // a Compose Color.
                Text("【${record.mark}】", color = Color(LuckLevels.getColor(record.mark)), fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
                // Pushes the delete icon to the end of the row.
                Spacer(Modifier.weight(1f))
                Icon(Icons.Outlined.Delete, "删除", Modifier.size(s.scalePx(15)).clickable(onClick = onDelete), tint = PaipanColors.OnPrimaryGold)
            }
            // The shown text is record.note and edits are handed to onNoteChange. The delete icon
            // likewise only calls onDelete, so updating or removing the record is left to the
            // caller.
            NoteTextField(record.note, "请输入", 13.5f, s.scalePx(20), onNoteChange)
        }
    }
}

// 排盘表头：姓名 + 四柱干支 + 农历说明
@Composable
fun ChartHeader(chart: BaziContent, params: BaziParams) {
    val s = rememberDesignScale()
    // Dark gradient from a fixed near-black colour to the theme border colour, behind the whole
    // header.
    Column(
        Modifier.fillMaxWidth()
            .background(Brush.linearGradient(listOf(Color(0xFF2C2823), AppColors.Border)))
            .padding(s.scalePx(16)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(9)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(s.scalePx(16))) {
            // 姓名，未设置时按性别显示乾造/坤造
            val displayName = params.name.ifEmpty { if (params.isMale) "乾造" else "坤造" }
            Text(displayName, Modifier.padding(top = s.scalePx(5)), color = AppColors.Primary, fontSize = s.scaleSp(13f), fontFamily = GxSerifFamily)
            // 四柱干支：每柱天干在上、地支在下
            val ganzhi = chart.ganzhi
            // The four pillars are gan/zhi pairs in year, month, day, hour order. When
            // chart.ganzhi is null, every value in the pairs is null.
            val pillars = listOf(ganzhi?.ganzhiYearGan to ganzhi?.ganzhiYearZhi, ganzhi?.ganzhiMonthGan to ganzhi?.ganzhiMonthZhi, ganzhi?.ganzhiDayGan to ganzhi?.ganzhiDayZhi, ganzhi?.ganzhiHourGan to ganzhi?.ganzhiHourZhi)
            pillars.forEachIndexed { idx, (gan, zhi) ->
                val isLast = idx == pillars.lastIndex
                // Only the hour pillar, index 3, gets the masking flag, and only when
                // params.hourUnknown is set; the other three pillars always pass false.
                val g = NameFormatter.maskText(gan, params.hourUnknown && isLast)
                val z = NameFormatter.maskText(zhi, params.hourUnknown && isLast)
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(g, color = AppColors.PrimarySoft, fontSize = s.scaleSp(22f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                    Text(z, color = AppColors.PrimarySoft, fontSize = s.scaleSp(22f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                }
            }
        }
        // 农历信息
        val nongliText = chart.nongli.orEmpty().joinToString(" · ")
        // chart.nongli may be null, which gives an empty text. Otherwise its parts are joined with
        // " · ", so [x, y, z] gives "x · y · z", shown centred on at most three lines.
        Text(
            nongliText,
            color = Color.Gray.copy(alpha = 0.45f),
            fontSize = s.scaleSp(10.5f),
            fontFamily = GxSansFamily,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
    }
}
