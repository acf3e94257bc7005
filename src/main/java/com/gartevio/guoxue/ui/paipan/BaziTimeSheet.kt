/*
 * Renders a time picker made of side-by-side scrolling wheels over a fixed highlight band, one
 * wheel per BaziWheelColumn. BaziTimeSheet stacks the band, a row of equally wide WheelColumn
 * lists and two fade masks inside a 232-unit box. Each WheelColumn keeps its own list state,
 * scrolls to col.index whenever that changes, and calls col.onSelect with the row nearest the band
 * only after a scroll stops. The selection therefore loops out through onSelect and back in
 * through col.index, so the caller owns it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlin.math.roundToInt

// ════════════════════════════════════════════════════════════════════════
// 时间滚轮 (BaziTimeSheet)
// 多列滚轮 + 中央选定行高亮条 + 上下渐隐遮罩。
// ════════════════════════════════════════════════════════════════════════

/** 时间选择滚轮面板。 */
@Composable
fun BaziTimeSheet(slots: List<BaziWheelColumn>, serifFont: Boolean) {
    val s = rememberDesignScale()
    val fam = if (serifFont) GxSerifFamily else GxSansFamily

    // Children draw in order: the band first so the wheels paint over it, the masks last so they
    // fade the wheels; clipToBounds cuts off rows that the wheels shift past the 232 height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(s.scalePx(232))
            .clipToBounds(),
    ) {
        // 中央选定行高亮条:与滚轮中央行对齐(上留白 84、行高 56)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(s.scalePx(56))
                .offset(y = s.scalePx(84))
                .padding(horizontal = s.scalePx(14))
                .background(PaipanColors.TableRowLine, RectangleShape),
        )

        // 各列滚轮(等分宽度)
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With an empty slots list no wheel is drawn, leaving only the band and the masks.
            slots.forEach { slot ->
                WheelColumn(slot, fam, Modifier.weight(1f))
            }
        }

        // 顶部渐隐遮罩
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(s.scalePx(44))
                .align(Alignment.TopCenter)
                .background(Brush.verticalGradient(listOf(AppColors.Background, Color.Transparent))),
        )
        // 底部渐隐遮罩
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(s.scalePx(44))
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.Background))),
        )
    }
}

/**
 * One wheel: a snapping LazyColumn whose first visible item is the row under the band, with row
 * size, colour and vertical shift derived from the scroll position.
 */
@Composable
fun WheelColumn(
    col: BaziWheelColumn,
    fam: FontFamily,
    modifier: Modifier,
) {
    val s = rememberDesignScale()
    // 单行高度
    val tw = s.scalePx(56)
    // 上下留白的一部分,与 46 相加后使首行/末行也能停在中央行
    val pad = s.scalePx(38)
    val state = rememberLazyListState()
    // 外部选中项变化时,把列表滚到对应位置
    LaunchedEffect(col.index) {
        // Skipping the scroll when the row is already aligned keeps a user's own snap from being
        // re-applied; a snap that stopped with a nonzero offset still gets pulled exactly into
        // place.
        if (state.firstVisibleItemIndex != col.index ||
            state.firstVisibleItemScrollOffset != 0) {
            state.scrollToItem(col.index)
        }
    }

    // 中央 item 索引;derivedStateOf 只在结果变化时通知下游。
    val centerIndex by remember {
        // This is the row under the band, because scrollToItem puts an item at the start of the
        // content area and the top padding moves that start onto the band.
        derivedStateOf { state.firstVisibleItemIndex }
    }
    // Starts false so the first run of the effect below, before any scroll, reports nothing.
    var scrolled by remember {
        mutableStateOf(false)
    }
    // 含小数部分的中央位置,用于滚动中的平滑位移。
    val centerFraction by remember {
        derivedStateOf {
            // With no visible items the size is 0 and the fraction falls back to the whole index.
            // Example: index 3, offset 28, size 56 gives 3.5.
            val itemSize = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
            state.firstVisibleItemIndex +
                if (itemSize > 0) state.firstVisibleItemScrollOffset.toFloat() / itemSize else 0f
        }
    }
    // 滚动结束时上报真实选中(避免每帧触发 onSelect 导致列表跳动)
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) {
            scrolled = true
        } else if (scrolled) {
            // The row nearest the highlight: a snap can leave it a pixel below, where the first visible item is the one above.
            val nearest = centerFraction.roundToInt()
            // An empty options list has no indices, so nothing is reported; an unchanged row is
            // not reported again.
            if (nearest in col.options.indices && nearest != col.index) {
                col.onSelect(nearest)
            }
        }
    }

    // Top padding 46 + 38 = 84 equals the highlight offset, so the first option can snap onto the
    // centre row; the bottom pads the rest of the 232 high wheel below that row (232 - 84 - 56 = 92),
    // so the last option can too.
    LazyColumn(
        // 列不可用时整体变淡并禁止滚动
        modifier = modifier
            .fillMaxHeight()
            .alpha(if (col.enabled) 1f else 0.45f),
        state = state,
        contentPadding = PaddingValues(top = s.scalePx(46) + pad, bottom = s.scalePx(54) + pad),
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = rememberSnapFlingBehavior(lazyListState = state),
        userScrollEnabled = col.enabled,
    ) {
        // Size and colour follow the whole-number centerIndex, so they change only when another
        // row becomes centre, while the shift below follows the fractional position.
        itemsIndexed(col.options) { i, label ->
            val isCenter = Math.abs(i - centerIndex) == 0
            val isNear = Math.abs(i - centerIndex) == 1
            val isFar = Math.abs(i - centerIndex) >= 2
            // 字号梯度: 中央 25 / 相邻 17 / 其余 15
            val fontSizeSp = when {
                isCenter -> 25f
                isNear -> 17f
                else -> 15f
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(tw)
                    .graphicsLayer {
                        // 离中央越远行距越压缩,各行向中央收拢,模拟滚筒弧面
                        val cf = centerFraction
                        // delta is the distance in rows from the band's fractional centre.
                        var delta = Math.abs(i - cf)
                        if (delta < 0f) delta = 0f
                        // Rows are spaced 51, then 42, then 38 units per step instead of 56. A row
                        // one step away sits at 51, so it moves 5 toward the centre; two steps:
                        // 112 - 93 = 19; three: 168 - 131 = 37.
                        val compressed = when {
                            delta <= 1f -> 51f * delta
                            delta <= 2f -> 51f + (delta - 1f) * 42f
                            else -> 93f + (delta - 2f) * 38f
                        }
                        // Rows above the centre move down and rows below move up, both toward the
                        // band.
                        val sign = if (i < cf) 1f else -1f
                        // Reading centerFraction inside the layer block lets the shift track every
                        // scroll frame.
                        translationY = s.scalePx(delta * 56f - compressed).toPx() * sign
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    // 离中央两行及以上的项降低不透明度
                    modifier = Modifier.alpha(if (isFar) 0.55f else 1f),
                    color = when {
                        // Colour steps down from centre to neighbours to the rest, matching the
                        // font-size tiers.
                        isCenter -> AppColors.Ink
                        isNear -> AppColors.TextWeak
                        else -> PaipanColors.Placeholder
                    },
                    fontSize = s.scaleSp(fontSizeSp),
                    fontWeight = if (isCenter) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = fam,
                )
            }
        }
    }
}
