/*
 * Turns a MappingFunction key into a lookup by index into the given items list.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.MappingFunction

class ItemKeyLambda(private val key: MappingFunction, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
