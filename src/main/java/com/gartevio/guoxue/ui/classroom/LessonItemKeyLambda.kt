/*
 * Gives the key for the item at an index by passing items[index] to FieldMapper.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.FieldMapper

class LessonItemKeyLambda(
    private val key: FieldMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
