/*
 * Maps an index to the value that key returns for the item at that index.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.TransformLambda

internal class KeyMapper(
    private val key: TransformLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key(items[idx])
}
