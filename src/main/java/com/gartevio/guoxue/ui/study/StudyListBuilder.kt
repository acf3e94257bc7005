/*
 * Fills a LazyListScope with one StudyCourseRow per course, keyed by course_id. A StudyListFooter
 * item is added after the rows only when showFooter is true.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.theme.DensityScale

class StudyListBuilder(
    val items: List<MyCourseItem>,
    val showFooter: Boolean,
    val onCourseClick: (MyCourseItem, Boolean) -> Unit,
    val theme: DensityScale
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Lazy list keys must be unique, so two courses with the same course_id make the list
        // throw.
        lazyColumn.items(
            items = items,
            key = { course -> course.course_id }
        ) { course ->
            StudyCourseRow(course, showFooter, onCourseClick)
        }
        // The same flag is also passed to each row, so the rows and the footer always agree on it.
        if (showFooter) {
            // The footer has no key, so it gets a default position-based key that does not clash
            // with the course ids.
            lazyColumn.item(contentType = null) { StudyListFooter(theme) }
        }
    }
}
