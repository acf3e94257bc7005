/*
 * Renders the course at a lazy-list index as a progress row whose click hands that same course to
 * onOpenCourse.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.MyCourseItem

class CourseItemRenderer2(
    private val items: List<MyCourseItem>,
    private val onOpenCourse: (MyCourseItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        CourseProgressItem(item) { onOpenCourse(item) }
    }
}
