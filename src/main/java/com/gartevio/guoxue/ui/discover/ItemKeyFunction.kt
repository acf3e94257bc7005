package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

/** Lazy-list key of the item at an index. */
class ItemKeyFunction(private val key: (MingshiItem) -> Any?, private val items: List<MingshiItem>) : Function1<Int, Any?> {
    /**
     * The index must lie inside items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? { return key(items[index]) }
}
