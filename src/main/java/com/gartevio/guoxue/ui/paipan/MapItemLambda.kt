/*
 * Index-to-value function that looks up the list element at the index and returns what contentType
 * maps it to.
 */
package com.gartevio.guoxue.ui.paipan

internal class MapItemLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
