/*
 * Turns a list index into the content type of items[index], which NullContentTypeLambda always
 * reports as null.
 */
package com.gartevio.guoxue.ui.ucenter

class ItemContentTypeLambda(
    private val contentType: NullContentTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
