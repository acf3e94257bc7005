/*
 * Looks up the course at an index and returns what the key function maps it to; an index outside
 * items throws.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MappingLambda
import com.gartevio.guoxue.data.MyCourseItem

class IndexedLookupMapper(private val key: MappingLambda, private val items: List<MyCourseItem>) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
