/*
 * Renders one course row for a lazy list: the ClassScheduleCourse at the given index is drawn by
 * ClassProgressCard, and tapping it runs OpenCourseInfoAction for that course.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassScheduleCourse
import com.gartevio.guoxue.ui.nav.NavActions

class CourseItemComposable(
    private val nav: NavActions,
    private val items: List<ClassScheduleCourse>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list's item count has to match items.size.
        val c = items[index]
        ClassProgressCard(c, onClick = OpenCourseInfoAction(nav, c))
    }
}
