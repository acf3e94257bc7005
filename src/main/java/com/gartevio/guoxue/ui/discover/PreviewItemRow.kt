/*
 * Renders the course at a list index as a CourseCard, marked playing when its id equals the active
 * course's id, and reports clicks through onPreviewItemChange; a null active marks nothing
 * playing.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseListItem

class PreviewItemRow(
    val items: List<CourseListItem>,
    val active: CourseListItem?,
    val onPreviewItemChange: (CourseListItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val course = items[index]
        CourseCard(
                course = course,
                isPlaying = active?.id == course.id,
                onClick = { onPreviewItemChange(course) }
        )
    }
}
