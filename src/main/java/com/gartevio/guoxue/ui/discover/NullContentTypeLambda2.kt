/*
 * Gives the content type for items[index]; since NullKeyLambda2 always returns null, so does this.
 */
package com.gartevio.guoxue.ui.discover

class NullContentTypeLambda2(
    private val contentType: NullKeyLambda2,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
