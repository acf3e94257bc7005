/*
 * Supplies the content for each index of a lazy grid: it finds the course at that index and draws
 * a CourseGridCard whose click passes that course to onOpenCourse.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MyCourseItem

/**
 * Lazy grid item content: renders one card per course.
 */
class CourseRowItem(
    private val items: List<MyCourseItem>,
    private val onOpenCourse: (MyCourseItem) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws.
        val item = items[index]
        // The click wrapper is rebuilt only when the callback or the item changes.
        val openCourse = remember(onOpenCourse, item) {
            OpenCourseAction(onOpenCourse, item)
        }
        CourseGridCard(item, onClick = openCourse)
    }
}
