/*
 * Maps a list index to its item and returns the key mapper's result for it.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ResultMapper

class ItemKeyLambda(
    private val key: ResultMapper,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
