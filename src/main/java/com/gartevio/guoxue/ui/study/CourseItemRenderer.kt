/*
 * Supplies the content for each index of a lazy list: it finds the course at that index and draws
 * a CourseItemCard whose click passes that course to onOpenCourse.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MyCourseItem

/**
 * Lazy list item content: renders one card per course.
 */
class CourseItemRenderer(
    private val items: List<MyCourseItem>,
    private val onOpenCourse: (MyCourseItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        itemModule: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws.
        val item = items[index]
        // Keyed on both the callback and the item, so an unchanged pair reuses the same click
        // object across recompositions.
        val openCourse = remember(onOpenCourse, item) {
            CourseCardClick(onOpenCourse, item)
        }
        CourseItemCard(
            item = item,
            onClick = openCourse
        )
    }
}
