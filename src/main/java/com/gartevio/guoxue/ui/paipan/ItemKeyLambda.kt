/*
 * Turns an index into a key by passing the index and items[index] to key.
 */
package com.gartevio.guoxue.ui.paipan

private class ItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
