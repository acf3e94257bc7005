/*
 * Returns key applied to the item at the given index of items.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.TransformLambda

internal class KeyMapperAlt(
    private val key: TransformLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key(items[idx])
}
