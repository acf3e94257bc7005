/*
 * Index-to-key adapter that passes both the position and the course at it to ThCourseKeyBuilder.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiCourse

internal class ItemKeyByPosition(
    private val key: ThCourseKeyBuilder,
    private val items: List<MingshiCourse>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
