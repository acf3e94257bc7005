package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.QaThread

/**
 * Index-based key for the lazy thread list: the key of `items[index]`.
 */
internal class IndexedKeySelector(
    private val key: (QaThread) -> Int,
    private val items: List<QaThread>,
) : (Int) -> Any? {
    /**
     * index must lie within items, or the lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
