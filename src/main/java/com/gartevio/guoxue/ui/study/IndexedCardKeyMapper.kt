/*
 * Turns a lazy-list index into a key by applying key to the classroom item at that position; bad
 * indexes throw.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.TransformLambda

class IndexedCardKeyMapper(private val key: TransformLambda, private val items: List<ClassroomItem>) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
