/*
 * Maps a course index to its content type, which NullContentTypeLambda makes null for every
 * course.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem

class IndexedTypeMapper(private val contentType: NullContentTypeLambda, private val items: List<MyCourseItem>) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
