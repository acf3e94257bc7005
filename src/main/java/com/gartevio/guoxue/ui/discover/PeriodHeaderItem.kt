package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.TeacherDetailData

/**
 * LazyColumn item showing the section header for the teacher's offline classes with their count.
 *
 * @property teacher the current TeacherDetailData (used for the period count)
 */
class PeriodHeaderItem(private val teacher: TeacherDetailData) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // The count is the size of teacher.classrooms, so a teacher with no classes still shows the
        // header with a count of 0.
        SectionHeader(title = "在招线下班", subtitle = "${teacher.classrooms.size} 期 ›")
    }
}
