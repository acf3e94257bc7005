/*
 * When applied to a lazy list scope, emits one item per entry. Each item is drawn by a content
 * object that holds the callback, theme, title and whole list.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * LazyColumn 内容：按列表大小逐项发射条目。
 */
class ItemsListContent(private val itemContent: (Any?) -> Unit, private val theme: DensityScale, private val title: String, private val items: List<Any?>) : (LazyListScope) -> Unit {
  override fun invoke(p1: LazyListScope) {
    val items = items
    // An empty list emits no items.
    p1.`items`(items.size, itemContent = ItemsListItemContent(itemContent, theme, title, items))
  }
}
