/*
 * Maps an index to a content type by passing that classroom item to NullItemLambda, so the result
 * is always null.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.ClassroomItem

class IndexedCardTypeMapper(private val contentType: NullItemLambda, private val items: List<ClassroomItem>) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
