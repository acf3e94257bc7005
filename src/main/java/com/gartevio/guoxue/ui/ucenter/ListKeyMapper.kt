/*
 * Looks up the item at the given index and returns what key yields for it.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.MappingLambda

internal class ListKeyMapper(
    private val key: MappingLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key(items[idx])
}
