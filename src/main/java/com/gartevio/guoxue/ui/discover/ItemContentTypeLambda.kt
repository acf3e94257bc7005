/*
 * Maps a list index to the content type that contentType returns for items[index].
 */
package com.gartevio.guoxue.ui.discover

class ItemContentTypeLambda(
    private val contentType: NullKeyLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
