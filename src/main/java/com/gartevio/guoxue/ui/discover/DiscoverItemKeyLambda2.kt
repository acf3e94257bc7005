/*
 * Turns a numeric list index into an item key by passing the indexed item through the selector.
 */
package com.gartevio.guoxue.ui.discover

import app.painter.SelectorFunction

class DiscoverItemKeyLambda2(
    private val key: SelectorFunction,
    private val items: List<*>,
) : (Any?) -> Any? {
    operator override fun invoke(p1: Any?): Any? {
        val index: Int = (p1 as Number).toInt()
        return key.invoke(items[index])
    }
}
