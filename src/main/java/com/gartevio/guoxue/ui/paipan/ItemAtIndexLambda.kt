/*
 * Index-to-value function that reads the list element at the index, then returns null.
 */
package com.gartevio.guoxue.ui.paipan

internal class ItemAtIndexLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
