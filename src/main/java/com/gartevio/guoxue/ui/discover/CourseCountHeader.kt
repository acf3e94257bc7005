/*
 * Lazy-list item that draws the teacher's course section header; the count label appears only when
 * the teacher has courses, e.g. three courses shows "3 门 ›" and zero shows no label.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.TeacherDetailData

internal class CourseCountHeader(
    private val teacher: TeacherDetailData,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(
            title = "主讲课程",
            moreText = if (teacher.courses.size > 0) "${teacher.courses.size} 门 ›" else null,
        )
    }
}
