package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiCourse

/** Builds the list key of a course in block [blockId]. */
internal class ThCourseKeyBuilder(val blockId: Int) : (Int, MingshiCourse) -> String {
    /**
     * The index keeps keys distinct even if a course id repeats within a block. For example, block
     * 3, course 17 at index 0 gives "th-course-3-17-0".
     */
    override fun invoke(index: Int, c: MingshiCourse): String = "th-course-$blockId-${c.id}-$index"
}
