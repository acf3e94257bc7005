/*
 * Maps a list index to a key by passing the item at that index to ItemKeyMapper.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.ui.course.ItemKeyMapper
import kotlin.jvm.functions.Function1

class CourseKeyLambda(
    private val key: ItemKeyMapper,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
