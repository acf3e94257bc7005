/*
 * Emits one lazy list item per entry of the list currently held in listState. Each item gets its
 * content type from a fixed function and is drawn with the theme and callback.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * LazyColumn 内容：读取状态中的当前列表，逐项发射条目。
 */
class StatefulListContent(private val listState: MutableState<List<Any?>>, private val theme: DensityScale, private val itemContent: (Any?) -> Unit) : (LazyListScope) -> Unit {
  override fun invoke(p1: LazyListScope) {
    // The list is read once, so the count and the items passed on come from the same list.
    val current = listState.value
    p1.`items`(current.size, null, ReturnsFixedArrayFunction(DefaultContentType, current), CaseItemContent(current, theme, itemContent))
  }
}
