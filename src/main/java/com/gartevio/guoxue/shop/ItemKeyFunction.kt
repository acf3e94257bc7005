/*
 * Maps a lazy-list index to its key by passing items[index] to the SwitchLambda key.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.SwitchLambda

class ItemKeyFunction(
    private val key: SwitchLambda,
    private val items: List<MallAddress>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
