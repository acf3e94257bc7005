/*
 * Turns a list index into a key by passing items[index] to the SelectorFunction.
 */
package com.gartevio.guoxue.ui.discover

import app.painter.SelectorFunction

class LazyItemKeyLambda(
    private val key: SelectorFunction,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
