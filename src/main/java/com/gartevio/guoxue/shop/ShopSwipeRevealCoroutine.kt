package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** 按展开状态把拖动位移对齐到展开或收起位置的协程 */
inline fun ShopSwipeRevealCoroutine(
    dragX: MutableFloatState,
    open: MutableState<Boolean>,
    revealPx: Float
): suspend CoroutineScope.(Offset) -> Unit = {dragX.floatValue = if (open.value) -revealPx else 0f}
