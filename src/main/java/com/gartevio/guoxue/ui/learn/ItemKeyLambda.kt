/*
 * Maps a list index to a key by passing items[index] to key.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.SwitchLambda

class ItemKeyLambda(
    private val key: SwitchLambda,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
