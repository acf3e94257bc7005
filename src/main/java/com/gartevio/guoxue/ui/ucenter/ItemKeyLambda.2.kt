/*
 * Turns a list index into a key by applying the given mapping to items[index].
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.MappingLambda

class ItemKeyLambda(
    private val key: MappingLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
