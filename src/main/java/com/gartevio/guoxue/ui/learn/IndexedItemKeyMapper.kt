/*
 * Maps an index to key(items[index]); an out-of-range index throws from the list lookup.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.SwitchLambda

class IndexedItemKeyMapper(
    private val key: SwitchLambda<Any>,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
