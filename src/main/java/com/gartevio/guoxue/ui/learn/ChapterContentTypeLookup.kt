/*
 * Maps a list index to a content type by passing items[index] to ChapterContentTypeNone, so the
 * result is always null.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

class ChapterContentTypeLookup(
    private val contentType: ChapterContentTypeNone,
    private val items: List<CatalogTask>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
