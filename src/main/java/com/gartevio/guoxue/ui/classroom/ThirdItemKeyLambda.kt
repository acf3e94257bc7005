/*
 * Gives the key for the item at an index by applying SwitchLambda to items[index].
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.SwitchLambda

class ThirdItemKeyLambda(
    private val key: SwitchLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
