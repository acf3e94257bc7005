/*
 * Maps a list index to a content type through SectionContentTypeNone, which always returns null
 * for items[index].
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

class SectionContentTypeLookup(
    private val contentType: SectionContentTypeNone,
    private val items: List<CatalogTask>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
