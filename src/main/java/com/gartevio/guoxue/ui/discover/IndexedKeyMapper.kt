/*
 * Turns a list index into a key by applying the key function to items[index].
 */
package com.gartevio.guoxue.ui.discover

internal class IndexedKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
