/*
 * Always returns null, yet still reads items[index], so out-of-range indexes throw.
 */
package com.gartevio.guoxue.ui.classroom

class ItemAccessNullLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
