/*
 * Maps a list index to a content type by passing that item to NullItemLambda, which always yields
 * null.
 */
package com.gartevio.guoxue.ui.ucenter

import kotlin.jvm.functions.Function1

class ItemContentTypeLambda(
    private val contentType: NullItemLambda,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
