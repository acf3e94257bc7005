package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.LuckLevels
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.AppFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 大运/流年选择 sheet。[index] 初始页签:0=大运 1=流年。
 * 大运行带到达年岁+干支+起始年,流年行带年份+干支;滚轮选中一行后点"确定"回传。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLuckCycleSheet(
    c: BaziContent,
    index: Int,
    onDismiss: () -> Unit,
    onConfirm: (BaziNoteEvent) -> Unit,
) {
    val scale = rememberDesignScale()
    // The initial tab is read from index only on first composition. A later change to index does
    // not move the tab.
    var tab by remember { mutableStateOf(index) }
    // The mark starts at "平" and is kept when switching tabs.
    var pickedMark by remember { mutableStateOf("平") }
    // tab: 0 = 大运, 1 = 流年
    val rows = remember(tab, c) {
        buildList {
            if (tab == 0) {
                c.dayunLiunianList.forEach { dy ->
                    val gz = dy.ganzhi ?: return@forEach
                    val yr = dy.year ?: return@forEach
                    val age = dy.age
                    val line1 = if (age != null) "${age}岁" else ""
                    add(EventRow(yr, gz, "$line1  ${gz}  ${yr}年起"))
                }
            } else {
                // Each 流年 row takes its year from its position under its 大运: start year y plus
                // index i gives y + i.
                c.dayunLiunianList.forEach { dy ->
                    val startYr = dy.year ?: return@forEach
                    dy.tenItems?.forEachIndexed { i, item ->
                        val nm = item.name ?: ""
                        if (nm.isNotEmpty()) add(EventRow(startYr + i, nm, "${startYr + i}年  $nm"))
                    }
                }
            }
        }
    }
    val listState = rememberLazyListState()
    // derivedStateOf only passes on changes to the index, not every scroll offset. Rows and the
    // confirm action recompose only when the selected row changes.
    val visibleTop by remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.Primary,
        dragHandle = null,
    ) {
        // The fixed height is shared as 64 header, 262 list and 66 mark row. The list's 110
        // padding depends on this split.
        Column(modifier = Modifier.fillMaxWidth().height(scale.dp(392))) {

            Row(
                modifier = Modifier.fillMaxWidth().height(scale.dp(64)).padding(horizontal = scale.dp(18)),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = "取消",
                    modifier = Modifier.clickable(onClick = onDismiss),
                    color = AppColors.TextSecondary,
                    fontSize = scale.sp(14f),
                    fontFamily = AppFontFamily,
                )
                Spacer(Modifier.weight(1f))

                // 选的是"大运"还是"流年"。
                Row(modifier = Modifier.clip(RoundedCornerShape(scale.dp(20))).background(AppColors.Primary)) {

                    listOf("大运", "流年").forEachIndexed { it, label ->

                        Text(
                            label,
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.dp(20)))
                                .background(if (it == tab) AppColors.Ink else Color.Transparent)
                                .clickable(onClick = {
                                    tab = it
                                })
                                .padding(horizontal = scale.dp(24), vertical = scale.dp(8)),
                            color = if (it == tab) AppColors.Primary else Color(0xFF3A352D),
                            fontSize = scale.sp(14f),
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        )
                    }
                }
                Spacer(Modifier.weight(1f))

                // Confirm sends the row at visibleTop, the same row the band shows. After a tab
                // switch the scroll position is kept, so the index can be past the end of the new
                // list. getOrNull then gives null and the tap does nothing. An empty list behaves
                // the same way.
                Text(
                    text = "确定",
                    modifier = Modifier.clickable(onClick = {
                        val row = rows.getOrNull(visibleTop)
                        if (row != null) {
                            onConfirm(
                                BaziNoteEvent(
                                    mark = pickedMark,
                                    yearText = row.ganzhi,
                                    yearGz = row.ganzhi,
                                    yearValue = row.innerYear,
                                )
                            )
                        }
                    }),
                    color = if (rows.isEmpty()) AppColors.TextWeak else AppColors.Gold,
                    fontSize = scale.sp(14f),
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily,
                )
            }

            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                if (rows.isEmpty()) {
                    Text(
                        "这张盘还没有大运数据,无法按大运或流年定位事件。",
                        modifier = Modifier.padding(horizontal = scale.dp(24)),
                        color = AppColors.TextWeak,
                        fontSize = scale.sp(13f),
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // 居中的选中带,和列表行同高;上下留白让首尾行也能滚到中间
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(scale.dp(42))
                            .padding(horizontal = scale.dp(18))
                            .background(PaipanColors.pickerBand)
                    )
                    // The list area is 392 − 64 − 66 = 262 tall, so the 42-tall band sits 110 from
                    // its top. A vertical padding of 110 puts the first visible row exactly in the
                    // band. Snapping settles scrolling on row boundaries, so that row is the one
                    // the band shows. The first and last rows can still reach the band.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = scale.dp(110)),
                        flingBehavior = rememberSnapFlingBehavior(listState),
                    ) {
                        itemsIndexed(rows) { i, row ->
                            Box(
                                modifier = Modifier.fillMaxWidth().height(scale.dp(42)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    row.text,
                                    color = if (i == visibleTop) AppColors.Ink else AppColors.TextWeak,
                                    fontSize = scale.sp(14f),
                                    fontFamily = AppFontFamily,
                                )
                            }
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().height(scale.dp(66)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One option is drawn per entry of LuckLevels.all(). Selection is compared by
                // string equality with pickedMark.
                LuckLevels.all().forEach { m ->

                    Row(
                        modifier = Modifier
                            .padding(horizontal = scale.dp(13))
                            .clickable(onClick = {
                                pickedMark = m
                            }),
                        horizontalArrangement = Arrangement.spacedBy(scale.dp(7)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // 彩色圆环,选中时中间再点一个同色圆点
                        Box(
                            modifier = Modifier
                                .size(scale.dp(17))
                                .clip(CircleShape)
                                .background(Color(LuckLevels.color(m))),
                            contentAlignment = Alignment.Center,
                        ) {
                            // A 14 disc over a 17 disc leaves a 1.5 coloured ring on each side.
                            Box(
                                modifier = Modifier
                                    .size(scale.dp(14))
                                    .clip(CircleShape)
                                    .background(AppColors.Primary),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The 9 dot marks only the chosen level.
                                if (pickedMark == m) {
                                    Box(
                                        Modifier
                                            .size(scale.dp(9))
                                            .clip(CircleShape)
                                            .background(Color(LuckLevels.color(m)))
                                    )
                                }
                            }
                        }
                        Text(
                            m,
                            color = Color(LuckLevels.color(m)),
                            fontSize = scale.sp(14.5f),
                            fontFamily = AppFontFamily,
                        )
                    }

                }

            }
        }
    }
}
