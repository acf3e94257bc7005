/*
 * Maps a list index to a content type through TaskContentTypeNone, which always returns null for
 * items[index].
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

class TaskContentTypeLookup(
    private val contentType: TaskContentTypeNone,
    private val items: List<CatalogTask>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
